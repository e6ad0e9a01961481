package com.cyviro.smart_message.main_table.jointeam

/**
 * 根据部门进入组队标识
 */
data class TeamCode(
    val corpId: String?, //商家corpId
    val deptId: String?, //部门ID
    var form: Int?, //标识码来源
    var search: String?, //搜索关键字
    var type: Int?, //获取标识码类型
) {
}

package com.cyviro.smart_message.main_table.jointeam

import java.util.ArrayList

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class TeamCodeResponse(
    var codeId: String? = "", //标识码Id
    val deptId: String? = "", //关联Id
    val deptName: String? = "", //关联名称
    var expiresAt: String? = "", //自定义到期时间
    var search: String? = "", //访客类型
    var type: Int = 0, //标识码类型
    var tagsList: ArrayList<String>?=null,//标签列表
    var expiresAtTimestamp: Long = 0,//自定义到期时间戳
    var ctime: Long = 0,//创建时间戳
)

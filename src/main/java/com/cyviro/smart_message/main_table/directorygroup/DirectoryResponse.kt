/*
 * Describes one node in a tree of company, department and member entries, extending
 * BaseCompanyChildStruct; each node keeps its sub-nodes in children, so a whole tree nests through
 * that list.
 */
package com.cyviro.smart_message.main_table.directorygroup

import greendao.bean.BaseCompanyChildStruct
import java.util.Collections

data class DirectoryResponse(
    var line: Boolean,  //是否是根节点(第一个节点时有值)
    var inTeam: Boolean,  //公司组织机构页面 ：判断用户所在部门是否在group_id集合中，true=在，false=不在）
    var isOpen: Boolean, //是否展开节点
    var id: String?,
    var pid: String?,  //父节点id(第一个节点则没有)
    var level: Int,  //大于0时表示层级(复杂组件加的)
    var sort: Int,
    var userId: String?, //人员id(第一个节点则没有)
    var deptId: String?,    //部门id(第一个节点则没有)
    var corpId: String?,    //公司id(第一个节点则没有)
    var logo: String?,
    var isTop: Boolean?,
    var label: String?,
    var num: Int,
    var type: Int, // 0--成员 1--部门 -1 未定义
    var children: MutableList<DirectoryResponse>,
    var user: PersonInfo?,
    var corpAndCorpRelType: String?,//（关系，1=母公司，2=子公司，3=关联公司）
    var corpType: String?,//公司类型或部门类型 1房地产2物业         默认 1房地产
    var labelType: String?,
    var corp: CorpInfo?,
    var dept: DepartInfo?,
    var corpName: String?,
    var vipLevel: Int?
) : BaseCompanyChildStruct() {

    /**
     * Builds a blank node: empty strings, null objects, level, sort and type of -1, and vipLevel
     * 0; children is Collections.emptyList, which throws UnsupportedOperationException on add or
     * remove.
     */
    constructor() : this(
        false, false, false, "", "", -1, -1, "", "", "", "", false, "", 0, -1,
        Collections.emptyList<DirectoryResponse>(), null, null, null, null, null, null, "", 0
    )
}

/*
 * Plain holder for one department row, linked to its parent through pid.
 */
package com.cyviro.smart_message.main_table.directorygroup

data class DepartInfo(
        //	部门id
        var id: String? = "",
        //	部门名称
        var name: String? = "",
        //	父部门id
        var pid: String? = "",
        //	部门根id;根据root查部门树
        var rootDeptId: String? = ""
)

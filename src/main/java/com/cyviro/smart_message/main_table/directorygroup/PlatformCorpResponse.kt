/*
 * Plain data holder for one enterprise entry; every field is nullable and defaults to an empty
 * string or zero, so it can be built with no arguments.
 */
package com.cyviro.smart_message.main_table.directorygroup

data class PlatformCorpResponse(
        //企业编号
        var code: String? = "",
        //企业logo
        var logo: String? = "",
        //企业名称
        var name: String? = "",
        var remark: String? = "",
        var rootDeptId: String? = "",
        var industryStatus: Int? = 0,
        //是否加入
        var canJoin: String? = "",
        //认证内容
        var authorContent: String? = "",
        var read: Int? = 0
)

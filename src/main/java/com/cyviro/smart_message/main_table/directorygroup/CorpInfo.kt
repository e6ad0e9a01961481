package com.cyviro.smart_message.main_table.directorygroup

//外企信息
data class CorpInfo(
        //	企业标识
        var rootDeptId: String? = "",
        //	组织名称
        var name: String? = ""
)

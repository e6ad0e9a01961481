/*
 * Holds a registerSearchOrganize reply: the matched corp, the inviter name and the audit flag.
 */
package com.cyviro.smart_message.server_interface.register

class SearchOrganizeBean {
    var corp: SearchOrganizeCorpBean? = null
    var invUserName: String? = null     // 邀请人
    var isAudit: Int = 0        // 是否需要审核
}

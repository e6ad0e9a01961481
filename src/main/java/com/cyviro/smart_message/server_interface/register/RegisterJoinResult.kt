package com.cyviro.smart_message.server_interface.register

/**
 * Result of joinOrganize: the corp joined, and whether the join waits for an approval.
 */
class RegisterJoinResult {
    var corpId: String? = null
    var corpName: String? = null
    var isAudit: Boolean = false    // 是否需要审核
}

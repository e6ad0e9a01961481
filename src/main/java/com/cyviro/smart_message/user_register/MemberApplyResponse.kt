/*
 * Carries member application details; every field has a default, so omitted values become empty
 * strings or zero.
 */
package com.cyviro.smart_message.user_register

data class MemberApplyResponse(
    var cardUrl: String? = "",
    var jobStatus: Int? = 0,
    var level: Int? = 0,
    var organization: String? = "",
    var realName: String? = "",
    var authorContent: String? = "",
    var corpName: String? = ""
)

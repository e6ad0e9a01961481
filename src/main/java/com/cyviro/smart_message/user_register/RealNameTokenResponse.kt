/*
 * Holds bizId, token, times and remarks; missing values default to empty or zero.
 */
package com.cyviro.smart_message.user_register

data class RealNameTokenResponse(
    var bizId: String? = "",
    var token: String? = "",
    var times: Int? = 0,
    var remarks: String? = ""
)

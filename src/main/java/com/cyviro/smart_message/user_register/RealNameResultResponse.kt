/*
 * Holds an idcard and name pair, each defaulting to an empty string.
 */
package com.cyviro.smart_message.user_register

data class RealNameResultResponse(
    var idcard: String? = "",
    var name: String? = ""
)

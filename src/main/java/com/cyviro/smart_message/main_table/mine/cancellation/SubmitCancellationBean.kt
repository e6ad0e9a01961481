/*
 * Holds the cancellation request body: account id, reason and encrypted password.
 */
package com.cyviro.smart_message.main_table.mine.cancellation

data class SubmitCancellationBean(
    var accountId : String? = "",
    var cancelReason : String? = "",
    var password : String? = ""
)

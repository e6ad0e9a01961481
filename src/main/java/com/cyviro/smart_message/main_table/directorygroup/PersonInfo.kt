/*
 * Data holder for one account id, defaulting to an empty string.
 */
package com.cyviro.smart_message.main_table.directorygroup

data class PersonInfo(var accountId: String? = "")

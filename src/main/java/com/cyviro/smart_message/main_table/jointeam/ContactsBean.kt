/*
 * One contact entry where name and phone are read-only, while selection state, key and contactId
 * can change.
 */
package com.cyviro.smart_message.main_table.jointeam

data class ContactsBean(
        val name: String?,  //姓名
        val mob: String?,  //手机号
        var isSelect: Boolean,  //是否选中
        var key: String?,
        var contactId: String?)

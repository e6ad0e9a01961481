/*
 * Receives clicks from a top control area; filter callbacks carry ActionAllResponse id-name lists,
 * and the more-operations callback gets its anchor view.
 */
package com.cyviro.smart_message.main_table.actioncenter.listener

import android.view.View

import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

interface TopClickListener {
    fun pointAllRead()
    /**
     * Position is nullable, so implementations must handle a missing value.
     */
    fun clickItem(position: Int?)
    fun resetClick()
    fun screenChooseClick(type: String?, list: List<ActionAllResponse.IdNameBean>)
    fun cropScreenClick(list: List<ActionAllResponse.IdNameBean>)
    fun operationMoreClick(view: View, btnList: List<ActionAllResponse.ButtonsDataBean>?)
}

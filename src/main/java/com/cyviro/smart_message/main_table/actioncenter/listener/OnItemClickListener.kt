/*
 * Receives taps on list items, each identified by its position; fixed options also pass an action
 * id.
 */
package com.cyviro.smart_message.main_table.actioncenter.listener

interface OnItemClickListener {
    fun onItemClick(position: Int)

    fun onDetailClick(position: Int)

    fun onTextExpandClick(expandStatus: Boolean, position: Int)

    fun onFixedOption(actionId: String,index:Int)
}

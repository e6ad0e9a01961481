/*
 * Routes item events from the receive list to ReceiveActionFragment. A detail tap fetches the
 * card's detail and hands off to DetailLoadListener. A fixed option tap goes to optionBtnClick,
 * and text expansion recomputes the ceiling state.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.OnItemClickListener

/**
 * 接收的菜单
 */
class ReceiveItemClickListener(val fragment: ReceiveActionFragment) : OnItemClickListener {
    override fun onItemClick(pos: Int) {
    }

    override fun onDetailClick(pos: Int) {
        val actionId = fragment.mAdapter?.getItemData(pos)!!.actionId
        // The status is read before the request, so DetailLoadListener decides on read marking
        // with the value seen at tap time.
        val status = fragment.mAdapter!!.getItemData(pos)!!.top!!.status
        fragment.getDetail(actionId, fragment.context!!,DetailLoadListener(this,status,pos))
    }

    override fun onFixedOption(actionId: String, pos: Int) {
        fragment.optionBtnClick(actionId,pos)
    }

    override fun onTextExpandClick(expandStatus: Boolean, pos: Int) {
        // Uses the first visible row, because expanding text changes the list layout.
        val findFirstVisibleItemPosition = fragment.manager!!.findFirstVisibleItemPosition()
        fragment.setCeilingState(findFirstVisibleItemPosition)
    }
}

/*
 * Handles a tap in the micro selection list. It highlights the tapped position and requests a page
 * for the current tab's status and type, using that item's id.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.adapter.MicroSelectAdapter

class MicroItemClickListener(val fragment: ReceiveActionFragment) : MicroSelectAdapter.OnItemClickListener {
    override fun onItemClick(pos: Int) {
        val status = fragment.getProcessStatus(fragment.mAdapter!!.topSelect!!)
        val type = fragment.getTypeStatus(fragment.mAdapter!!.topSelect!!)
        fragment.microAdapter!!.setSelectPos(pos)
        // Throws if pos is outside microAdapter.list.
        fragment.getPageList(status, type, true,0,0,null,fragment.microAdapter!!.list!![pos].id,null,true,MicroItemLoadListener(this))
    }
}

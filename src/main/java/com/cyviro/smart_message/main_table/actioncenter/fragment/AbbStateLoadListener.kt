/*
 * After AbbStateClickListener's load succeeds, this switches the fragment to tab 3 in both UI and
 * adapter. It also resets the micro selection to position 0 and clears the top screening data.
 * Errors are ignored.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.utils.SetViewUiUtils

class AbbStateLoadListener(private val listener : AbbStateClickListener) : LoadListener {
    override fun onSuccess(size: Int) {
        SetViewUiUtils.setReceiveUi(listener.fragment.context,3,listener.fragment.binding!!)
        listener.fragment.mAdapter!!.setTopSelect(3)
        listener.fragment.microAdapter!!.setSelectPos(0)
        listener.fragment.mAdapter!!.cleanTopScreenData()
    }
    override fun onError() {
    }
}

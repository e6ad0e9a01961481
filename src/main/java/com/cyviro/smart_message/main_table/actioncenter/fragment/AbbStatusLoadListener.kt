/*
 * After a successful act-status load, selects index 0 in the header UI and top adapter, resets the
 * category selection to position 0 and clears top filter data; binding and both adapters must be
 * non-null.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.utils.SetViewUiUtils

class AbbStatusLoadListener(private val clickListener: AbbStatusClickListener) : LoadListener {
    override fun onError() {

    }

    override fun onSuccess(size: Int) {
        SetViewUiUtils.setReceiveUi(clickListener.fragment.context, 0, clickListener.fragment.binding!!)
        clickListener.fragment.mAdapter!!.setTopSelect(0)
        clickListener.fragment.microAdapter!!.setSelectPos(0)
        clickListener.fragment.mAdapter!!.cleanTopScreenData()
    }

}

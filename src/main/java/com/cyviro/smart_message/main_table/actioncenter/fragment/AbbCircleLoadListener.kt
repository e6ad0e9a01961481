/*
 * After a successful circle-status load, selects index 2 in the header UI and top adapter, resets
 * the category selection to position 0 and clears top filter data; binding and both adapters must
 * be non-null.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.utils.SetViewUiUtils

class AbbCircleLoadListener(private val clickListener: AbbCircleClickListener) : LoadListener {
    override fun onSuccess(size: Int) {
        SetViewUiUtils.setReceiveUi(clickListener.fragment.context, 2, clickListener.fragment.binding!!)
        clickListener.fragment.mAdapter!!.setTopSelect(2)
        clickListener.fragment.microAdapter!!.setSelectPos(0)
        clickListener.fragment.mAdapter!!.cleanTopScreenData()
    }

    override fun onError() {

    }

}

/*
 * After a successful know-status load, selects index 1 in the header UI and top adapter, resets
 * the category selection to position 0 and clears top filter data; binding and both adapters must
 * be non-null.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.utils.SetViewUiUtils

class AbbKnowLoadListener(private val clickListener: AbbKnowClickListener) : LoadListener {
    override fun onSuccess(size: Int) {
        SetViewUiUtils.setReceiveUi(clickListener.fragment.context, 1, clickListener.fragment.binding!!)
        clickListener.fragment.mAdapter!!.setTopSelect(1)
        clickListener.fragment.microAdapter!!.setSelectPos(0)
        clickListener.fragment.mAdapter!!.cleanTopScreenData()
    }

    override fun onError() {

    }

}

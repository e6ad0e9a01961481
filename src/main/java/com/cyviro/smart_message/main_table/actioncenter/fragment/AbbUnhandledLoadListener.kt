/*
 * Mirrors the handled load listener for index 0: ignores errors, and on success recolors the
 * initiated tabs, selects top index 0, resets the micro adapter to position 0 and clears top
 * screen data.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.utils.SetViewUiUtils

class AbbUnhandledLoadListener internal constructor(private val clickListener: AbbUnhandledClickListener) :
    LoadListener {

    override fun onError() {
    }

    /**
     * Needs binding, mAdapter and microAdapter to be non-null; size is not read.
     */
    override fun onSuccess(size: Int) {
        SetViewUiUtils.setInitiatedAbbColor(
            clickListener.fragment.context,
            0,
            clickListener.fragment.binding!!
        )

        clickListener.fragment.mAdapter!!.setTopSelect(0)
        clickListener.fragment.microAdapter!!.setSelectPos(0)
        clickListener.fragment.mAdapter!!.cleanTopScreenData()
    }
}

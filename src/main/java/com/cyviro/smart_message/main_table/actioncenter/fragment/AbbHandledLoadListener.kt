/*
 * Reacts to the handled-filter reload: errors are ignored, and on success the fragment's tab
 * colors, top selection and micro adapter position are reset to the handled state.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.utils.SetViewUiUtils

class AbbHandledLoadListener internal constructor(private val clickListener: AbbHandledClickListener) : LoadListener {
    override fun onError() {

    }

    /**
     * The size argument is not used; binding, mAdapter and microAdapter must be non-null here.
     */
    override fun onSuccess(size: Int) {

        SetViewUiUtils.setInitiatedAbbColor(
            clickListener.fragment.context,
            1,
            clickListener.fragment.binding!!
        )

        // Index 1 matches the 1 passed to setInitiatedAbbColor above; the unhandled listener uses
        // 0 in both places.
        clickListener.fragment.mAdapter!!.setTopSelect(1)
        clickListener.fragment.microAdapter!!.setSelectPos(0)

        clickListener.fragment.mAdapter!!.cleanTopScreenData()
    }

}

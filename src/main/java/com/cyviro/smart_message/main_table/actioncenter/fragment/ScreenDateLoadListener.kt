/*
 * Load callback that records the chosen date item as the adapter's topDateData only after the load
 * succeeds, and leaves the previous date in place on error.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

class ScreenDateLoadListener(
    private val fragment: InitiatedActionFragment,
    private val data: ActionAllResponse.IdNameBean
) : LoadListener {
    override fun onSuccess(size: Int) {
        fragment.mAdapter!!.topDateData = data
    }

    override fun onError() {
    }

}

/*
 * After a successful reload, clears the top screen data of the fragment reached through the given
 * TopClickHandler; errors are ignored.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener

class ResetClickLoadListener(private val clickListener: TopClickHandler) : LoadListener {
    override fun onError() {

    }

    override fun onSuccess(size: Int) {
        clickListener.fragment.mAdapter!!.cleanTopScreenData()
    }

}

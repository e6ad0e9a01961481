/*
 * After a micro-filtered load succeeds, this clears the adapter's top screening data. Errors are
 * ignored.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener

class MicroItemLoadListener(private val listener : MicroItemClickListener) : LoadListener{
    override fun onSuccess(size: Int) {
        listener.fragment.mAdapter!!.cleanTopScreenData()
    }
    override fun onError() {
    }
}

/*
 * Load callback that, on success, stores the chosen crop id list as the adapter's topCropData; on
 * error the previous value stays.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener

class CropLoadListener(
    private val fragment: InitiatedActionFragment,
    private val cropList: ArrayList<String>?
) : LoadListener {
    override fun onSuccess(size: Int) {
        fragment.mAdapter!!.topCropData = cropList
    }

    override fun onError() {
    }
}

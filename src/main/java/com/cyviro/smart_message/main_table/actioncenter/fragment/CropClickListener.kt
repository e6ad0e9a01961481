/*
 * Turns a multi-choice crop selection into a list of ids and reloads the fragment's page list with
 * the current tab, date and micro id. The ids are recorded on the adapter only once the load
 * reports success.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.dialog.ChooseActionCropDialog
import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

class CropClickListener(private val fragment: ReceiveActionFragment) : ChooseActionCropDialog.OnCropClickListener {

    override fun onCropClick(map: HashMap<Int, ActionAllResponse.IdNameBean>) {
        // An empty map leaves ids null rather than an empty list, and the HashMap's iteration
        // order decides the order of the ids.
        var ids: ArrayList<String>? = null
        if (map.size > 0) {
            ids = arrayListOf()
            for ((_, value) in map) {
                ids.add(value.id!!)
            }
        }
        var timeId: String? = null
        if (fragment.mAdapter!!.topDateData != null) {
            timeId = fragment.mAdapter!!.topDateData!!.id
        }
        fragment.getPageList(fragment.getProcessStatus(fragment.mAdapter!!.topSelect!!),
                fragment.getTypeStatus(fragment.mAdapter!!.topSelect!!),
                true, 0, 0, ids, fragment.getMircoId(), timeId, true,
                object : LoadListener {
                    override fun onSuccess(size: Int) {
                        // On error, topCropData keeps its previous value.
                        fragment.mAdapter!!.topCropData = ids
                    }

                    override fun onError() {}
                }
        )
    }

    override fun onSingleCropClick(data: ActionAllResponse.IdNameBean) {
    }

}

/*
 * Reloads the initiated-action list once corps are chosen in ChooseActionCropDialog, keeping the
 * adapter's status tab and date filter; CropLoadListener takes the result.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.dialog.ChooseActionCropDialog
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

class InitiatedCropClickListener(private val fragment: InitiatedActionFragment) :
    ChooseActionCropDialog.OnCropClickListener {

    override fun onCropClick(map: HashMap<Int, ActionAllResponse.IdNameBean>) {
        // Null, not an empty list, when the map is empty; otherwise the ids of all chosen corps.
        var cropList: ArrayList<String>? = null
        if (map.size > 0) {
            cropList = ArrayList()
            for (info in map) {
                cropList.add(info.value.id!!)
            }
        }
        // Null when the adapter has no date filter.
        var date: String? = null
        if (fragment.mAdapter!!.topDateData != null) {
            date = fragment.mAdapter!!.topDateData!!.id
        }
        fragment.getPageList(
            fragment.getProcessStatus(fragment.mAdapter!!.topSelect!!),
            fragment.getActionType(),
            true,
            0, 0,
            cropList,
            fragment.getMircoId(), date, true,
            CropLoadListener(fragment, cropList)
        )
    }

    override fun onSingleCropClick(data: ActionAllResponse.IdNameBean) {
    }

}

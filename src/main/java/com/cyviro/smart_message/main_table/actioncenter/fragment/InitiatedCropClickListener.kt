package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.dialog.ChooseActionCropDialog
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

import kotlin.jvm.internal.Ref

class InitiatedCropClickListener(private val fragment: InitiatedActionFragment) :
    ChooseActionCropDialog.OnCropClickListener {

    override fun onCropClick(map: HashMap<Int, ActionAllResponse.IdNameBean>) {
        val cropList = Ref.ObjectRef<ArrayList<String>>()
        // An empty selection sends null, not an empty list.
        cropList.element = null
        if (map.size > 0) {
            cropList.element = ArrayList()
            for (info in map) {
                // Map keys are ignored and ids follow map iteration order. A null id throws.
                cropList.element!!.add(info.value.id!!)
            }
        }
        var date: String? = null
        if (fragment.mAdapter!!.topDateData != null) {
            date = fragment.mAdapter!!.topDateData!!.id
        }
        // The current status and date filters are kept. The adapter's crop selection changes only
        // in CropLoadListener.
        fragment.getPageList(
            fragment.getProcessStatus(fragment.mAdapter!!.topSelect!!),
            fragment.getActionType(),
            true,
            0, 0,
            cropList.element,
            fragment.getMircoId(), date, true,
            CropLoadListener(fragment, cropList)
        )
    }

    override fun onSingleCropClick(data: ActionAllResponse.IdNameBean) {
    }

}

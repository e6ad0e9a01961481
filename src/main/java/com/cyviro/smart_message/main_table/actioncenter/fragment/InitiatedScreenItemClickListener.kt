/*
 * Reloads the initiated-action list after a choice in BottomChooseDialog, keeping the adapter's
 * status tab and corp filter; a time screen uses the chosen id as date, any other screen keeps the
 * current date.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.dialog.BottomChooseDialog
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable

class InitiatedScreenItemClickListener(
    private val fragment: InitiatedActionFragment,
    private val screenType: String?
) : BottomChooseDialog.OnItemClickListener {

    override fun onItemClick(data: ActionAllResponse.IdNameBean?) {

        // A null screenType fails this check and takes the type branch; in either branch a null
        // item throws at data!!.
        if (CommonVariable.TIME_TYPE.equals(screenType)) {
            fragment.getPageList(
                fragment.getProcessStatus(fragment.mAdapter!!.topSelect!!),
                fragment.getActionType(), true,
                0, 0,
                fragment.mAdapter!!.topCropData,
                fragment.getMircoId(), data!!.id, true, ScreenDateLoadListener(fragment, data)
            )
        } else {
            // Null when no date filter is set; this branch always passes INITIATED_TYPE, not
            // getActionType().
            val date =
                if (fragment.mAdapter!!.topDateData == null) null else fragment.mAdapter!!.topDateData!!.id
            fragment.getPageList(
                fragment.getProcessStatus(fragment.mAdapter!!.topSelect!!),
                CommonVariable.INITIATED_TYPE, true,
                0, 0,
                fragment.mAdapter!!.topCropData,
                fragment.getMircoId(), date, true, ScreenTypeLoadListener(fragment, data!!)
            )
        }
    }
}

/*
 * Handles a pick from the bottom chooser. A date pick reloads the page list using the chosen id as
 * the time filter, and any other pick reloads it using the chosen id as the type. Each branch
 * saves the picked item on the adapter only when the load succeeds, and both pass the current crop
 * filter and micro id.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.dialog.BottomChooseDialog
import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable

class ScreenItemClickListener(private val fragment: ReceiveActionFragment, private val screenType: String?) : BottomChooseDialog.OnItemClickListener {

    override fun onItemClick(data: ActionAllResponse.IdNameBean?) {
        //选择日期
        if (CommonVariable.TIME_TYPE == screenType) {
            // A null data throws here before any request is made; process and type still come from
            // topSelect.
            fragment.getPageList(fragment.getProcessStatus(fragment.mAdapter!!.topSelect!!),
                fragment.getTypeStatus(fragment.mAdapter!!.topSelect!!),
                true, 0, 0, fragment.mAdapter!!.topCropData, fragment.getMircoId(), data!!.id, true,
                object : LoadListener {
                    override fun onSuccess(size: Int) {
                        fragment.mAdapter!!.topDateData = data
                    }

                    override fun onError() {}
                })

        } else {
            //选择类型
            var timeId: String? = null
            // Keeps the current date id, or null if none is set. The call below passes 0 as
            // process status and the parsed id as type, e.g. id "3" gives type 3.
            if (fragment.mAdapter!!.topDateData != null) {
                timeId = fragment.mAdapter!!.topDateData!!.id
            }
            // data.id must be numeric, or toInt() throws.
            fragment.getPageList(0, data!!.id!!.toInt(), true, 0, 0,
                fragment.mAdapter!!.topCropData,
                fragment.getMircoId(), timeId, true,

                object : LoadListener {
                    override fun onSuccess(size: Int) {
                        fragment.mAdapter!!.topTypeData = data
                    }

                    override fun onError() {}
                })
        }
    }

}

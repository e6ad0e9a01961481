/*
 * On success, copies the two read counts into the adapter's actionData, redraws row 0 and calls
 * setAbbNum, but does not ask a parent fragment to recount. It then sets the card at position to
 * status 0 with the colors below and redraws that row.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.content.Context

import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.subscriber.ProgressSubscriber

class CardReadStatusUnreadSubscriber(
    context: Context,
    showProgress: Boolean,
    private val fragment: InitiatedActionFragment,
    private val actorId: Any?,
    private val actionId: String?,
    private val status: Int?,
    private val type: Int?,
    private val lastCreateAt: Long,
    private val handledAt: Long,
    private val isUp: Boolean,
    private val subjectIdList: List<*>,
    private val categoryId: String?,
    private val dateType: String?,
    private val readStatus: Int?,
    private val position: Int
) : ProgressSubscriber<JsonObjectResult<ActionAllResponse>>(context, showProgress) {
    override fun onSuccess(result: JsonObjectResult<ActionAllResponse>?) {
        super.onSuccess(result)
        fragment.mAdapter!!.actionData!!.launchProgressUnread = result!!.data.launchProgressUnread
        fragment.mAdapter!!.actionData!!.launchHandledRead = result.data.launchHandledRead
        fragment.mAdapter!!.notifyItemChanged(0)
        fragment.setAbbNum(result.data, true)
        // position must still refer to the same card when the response arrives; if the list
        // changed in the meantime, a different item is updated, and a null item or top throws.
        fragment.mAdapter!!.getItemData(position)!!.top!!.status = 0
        fragment.mAdapter!!.getItemData(position)!!.top!!.statusTextColor = "#C9CFD8"
        fragment.mAdapter!!.getItemData(position)!!.top!!.statusBgColor = "#00000000"
        fragment.mAdapter!!.notifyItemChanged(position)
    }

    override fun onFail(e: Throwable?) {
        super.onFail(e)
    }
}

/*
 * When the request succeeds, copies two read counts from the returned ActionAllResponse into the
 * adapter's actionData, redraws row 0, passes the data to the fragment's setAbbNum and asks a
 * TopParentFragment parent to recount. It then marks the card at position with status 1 and new
 * colors. On failure, the work is left entirely to ProgressSubscriber.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.content.Context

import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.subscriber.ProgressSubscriber

class CardReadStatusReadSubscriber(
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
        // Each !! throws NullPointerException if the adapter, its actionData or the response is
        // null, so the fragment must still hold its adapter when the response arrives.
        fragment.mAdapter!!.actionData!!.launchProgressUnread = result!!.data.launchProgressUnread
        fragment.mAdapter!!.actionData!!.launchHandledRead = result.data.launchHandledRead
        fragment.mAdapter!!.notifyItemChanged(0)
        fragment.setAbbNum(result.data, true)
        if (fragment.parentFragment is TopParentFragment) {
            (fragment.parentFragment as TopParentFragment).getAllCount()
        }
        // The same item is fetched three times; a null item or top at position throws before any
        // of its fields change.
        fragment.mAdapter!!.getItemData(position)!!.top!!.status = 1
        fragment.mAdapter!!.getItemData(position)!!.top!!.statusTextColor = "#3e7eff"
        fragment.mAdapter!!.getItemData(position)!!.top!!.statusBgColor = "#1a3e7eff"
        fragment.mAdapter!!.notifyItemChanged(position)
    }

    override fun onFail(e: Throwable?) {
        super.onFail(e)
    }
}

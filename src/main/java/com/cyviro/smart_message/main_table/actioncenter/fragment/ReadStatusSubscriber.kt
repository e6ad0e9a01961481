/*
 * Handles the reply after a received action card changes between handled and unhandled. It copies
 * the four unread and handled counts from the reply into the adapter's header data, then refreshes
 * item 0, the tab numbers and the parent channel's count. It then restyles the card at position
 * according to cardStatus. The revert subclass passes 1; the default 0 is the handled state.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.subscriber.DefaultSubscriber

/**
 * 收到的行动：卡片标为已处理（doneWithPage）后更新顶部数量和该卡片的状态；cardStatus 为卡片的新状态
 */
open class ReadStatusSubscriber(
    private val fragment: ReceiveActionFragment,
    private val actorId: String,
    private val actionId: String?,
    private val status: Int?,
    private val type: Int?,
    private val lastCreateAt: Long,
    private val handledAt: Long,
    private val isUp: Boolean,
    private val subjectIdList: List<String>?,
    private val categoryId: String?,
    private val dateType: String?,
    private val isShowDialog: Boolean,
    private val readStatus: Int?,
    private val position: Int,
    private val cardStatus: Int = 0
) : DefaultSubscriber<JsonObjectResult<ActionAllResponse>>() {
    override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
        super.onSuccess(t)
        // The dialog is hidden in both onSuccess and onFail, before any early return, so it does
        // not stay up after the request ends.
        if (isShowDialog) fragment.progressDialog?.hide()
        val data = t?.data ?: return
        val actionData = fragment.mAdapter!!.actionData ?: return
        actionData.receiveMustActUnread = data.receiveMustActUnread
        actionData.receiveMustKnowUnread = data.receiveMustKnowUnread
        actionData.receiveCircleMsgUnread = data.receiveCircleMsgUnread
        actionData.receiveHandledRead = data.receiveHandledRead
        // Item 0 is redrawn after the counts are copied into actionData, so the header picks up
        // the new numbers.
        fragment.mAdapter!!.notifyItemChanged(0)
        fragment.setAbbNum(data, true)
        (fragment.parentFragment as? TopParentFragment)?.getAllCount()
        // 0 已处理（灰色），1 未处理（蓝色）
        fragment.mAdapter!!.getItemData(position)?.top?.let {
            // With cardStatus 0 the label is grey on a fully transparent background. Any other
            // value gives blue text on the same blue at alpha 0x1a.
            it.status = cardStatus
            it.statusTextColor = if (cardStatus == 0) "#C9CFD8" else "#3e7eff"
            it.statusBgColor = if (cardStatus == 0) "#00000000" else "#1a3e7eff"
        }
        fragment.mAdapter!!.notifyItemChanged(position)
    }

    override fun onFail(e: Throwable?) {
        super.onFail(e)
        if (isShowDialog) fragment.progressDialog?.hide()
    }
}

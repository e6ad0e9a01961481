/*
 * Handles the reply to a one-tap mark-as-read request that also returns the first page of received
 * actions. It hands that page to a ReceiveActionPageSubscriber as if it were a pull-to-refresh
 * result, then reloads the per-category counts with the same filter.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.content.Context
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.subscriber.ProgressSubscriber

/**
 * 收到的行动：按条件一键已阅（readByParamWithPage）返回第一页，按下拉刷新的方式替换列表并刷新数量
 */
class PointReadWithPageSubscriber(
    context: Context?,
    isShow: Boolean,
    private val fragment: ReceiveActionFragment,
    private val actorId: String,
    private val categoryId: String?,
    private val subjectIdList: List<String>?,
    private val type: Int?,
    private val status: Int?
) : ProgressSubscriber<JsonObjectResult<ActionAllResponse>>(context, isShow) {
    override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
        super.onSuccess(t)
        // A reply without data stops here, so neither the list nor the counts change.
        if (t?.data == null) return
        // The throwaway subscriber gets zero for both timestamps and true for isUp, and is fed
        // this reply directly instead of making a new request.
        ReceiveActionPageSubscriber(fragment, false, actorId, status, type, 0, 0, true, subjectIdList, categoryId, null, null).onSuccess(t)
        fragment.typeCount(status, type, subjectIdList, categoryId, null)
    }
}

/*
 * Handles the reply to a one-tap mark-as-read request on the received actions list. When the call
 * succeeds, it asks the fragment to reload the per-category counts with the same status, type,
 * subject list and category it was given.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.content.Context
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.subscriber.ProgressSubscriber

/**
 * 收到的行动：按条件一键已阅（readByParam）成功后刷新各类别数量
 */
class PointReadSubscriber(
    context: Context?,
    isShow: Boolean,
    private val fragment: ReceiveActionFragment,
    private val actorId: String,
    private val categoryId: String?,
    private val subjectIdList: List<String>?,
    private val type: Int?,
    private val status: Int?
) : ProgressSubscriber<JsonObjectResult<String>>(context, isShow) {
    override fun onSuccess(t: JsonObjectResult<String>?) {
        super.onSuccess(t)
        // The fifth argument is passed as null, so the count request carries no value for that
        // parameter.
        fragment.typeCount(status, type, subjectIdList, categoryId, null)
    }
}

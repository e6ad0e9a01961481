/*
 * Handles the response to a single-action detail request: a failure is forwarded to the listener,
 * and a success opens the returned href in a web page, or shows a toast if the href is empty.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.content.Context
import com.cyviro.smart_message.App
import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.subscriber.ProgressSubscriber
import util.StringUtils
import util.toast.ToastUtil

/**
 * targetContext is used to start the web page; context and isShow only go to ProgressSubscriber.
 */
class DetailSubscriber(
    context: Context?,
    isShow: Boolean,
    private val actionId: String,
    private val listener: LoadListener,
    private val targetContext: Context?
) : ProgressSubscriber<JsonObjectResult<ActionAllResponse.ActionRetVoList>>(
    context, isShow
) {
    override fun onFail(e: Throwable) {
        super.onFail(e)
        listener.onError()
    }

    override fun onSuccess(t: JsonObjectResult<ActionAllResponse.ActionRetVoList>?) {
        super.onSuccess(t)
        // t is expected to be non-null here; on the empty-href path the listener gets neither
        // onSuccess nor onError.
        val sourceUrl = t!!.data.href
        if (StringUtils.isEmpty(sourceUrl)) {
            ToastUtil.showToast("查看详情失败")
        } else {
            listener.onSuccess(0);
            App.startWebForResult(targetContext, sourceUrl, null, null, null, false)
        }
    }

}

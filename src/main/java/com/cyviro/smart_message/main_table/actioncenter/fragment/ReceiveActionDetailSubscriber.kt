/*
 * Turns a detail response into navigation. A non-empty href on the returned item first reports
 * success with 0 to the listener, then opens that href as a web page for a result from
 * startContext. The other context only drives the progress dialog. Failures go to the base class
 * and then to listener.onError.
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
 * 处理查看详情 请求响应
 */
class ReceiveActionDetailSubscriber(
    context: Context,
    isShowDialog: Boolean,
    private val actionId: String,
    private val listener: LoadListener,
    private val startContext: Context,
) : ProgressSubscriber<JsonObjectResult<ActionAllResponse.ActionRetVoList>>(
    context, isShowDialog
) {

    override fun onSuccess(t: JsonObjectResult<ActionAllResponse.ActionRetVoList>) {
        super.onSuccess(t)
        val href = t.data.href
        // With an empty href the listener gets neither callback, so the caller hears nothing back.
        if (StringUtils.isEmpty(href)) {
            ToastUtil.showToast("查看详情失败")
        } else {
            listener.onSuccess(0)
            //打开新页面
            App.startWebForResult(startContext, href, null, null, null, false);
        }
    }

    override fun onFail(e: Throwable?) {
        super.onFail(e)
        listener.onError()
    }
}

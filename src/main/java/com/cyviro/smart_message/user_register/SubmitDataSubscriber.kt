/*
 * On a successful member submission, this sets the activity's result and shows a finish dialog
 * whose button closes the parent activity.
 */
package com.cyviro.smart_message.user_register

import android.content.Context

import com.cyviro.smart_message.R
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.subscriber.ProgressSubscriber

class SubmitDataSubscriber(private val fragment: AuthVipUpgradeFragment, context: Context, showProgress: Boolean) : ProgressSubscriber<JsonObjectResult<SubmitMemberResponse>>(context, showProgress) {

    override fun onSuccess(result: JsonObjectResult<SubmitMemberResponse>?) {
        super.onSuccess(result)
        // Result code 1010 is set before the dialog shows, so it is already in place when the
        // finish listener closes the activity.
        fragment.activity!!.setResult(1010)
        val createCorpFinishDialog = CreateCorpFinishDialog(fragment.context!!, R.style.dialog)
        createCorpFinishDialog.setData("认证资料提交成功！", "1~3工作日审核通过后，您将升级成为为认证会员。", "知道了")
        createCorpFinishDialog.show()
        createCorpFinishDialog.setOnFinishListener(object : CreateCorpFinishDialog.OnFinishListener{
            override fun onFinish() {
                fragment.parentActivity.finish()
            }
        })
    }
}

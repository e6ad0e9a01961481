/*
 * Handles the image upload response for AuthVipUpgradeFragment, while ProgressSubscriber supplies
 * the progress behaviour.
 */
package com.cyviro.smart_message.user_register

import android.content.Context
import android.view.View

import com.bumptech.glide.Glide
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.subscriber.ProgressSubscriber

import java.io.File

class PostImageFileSubscriber(private val fragment: AuthVipUpgradeFragment, private val saveFile: File, context: Context, showProgress: Boolean) : ProgressSubscriber<JsonObjectResult<String>>(context, showProgress) {

    override fun onSuccess(result: JsonObjectResult<String>) {
        super.onSuccess(result)
        // A success with null data changes nothing. Otherwise the local file is shown as the
        // preview, the returned string becomes imageUrl, the delete icon appears and
        // setSubmitEnable is called.
        if (result.data != null) {
            Glide.with(fragment.context).load(saveFile).into(fragment.binding!!.ivCertificates)
            fragment.imageUrl = result.data
            fragment.binding!!.ivDelete.visibility = View.VISIBLE
            fragment.setSubmitEnable()
        }
    }

    override fun onFail(e: Throwable) {
        super.onFail(e)
    }
}

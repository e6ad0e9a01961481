/*
 * Runs off the main thread to turn a picked image Uri into a file path and correct its rotation.
 * It then decodes the file on the main thread and passes the bitmap to fragment.postImageFile. Any
 * exception instead shows an error toast. Both outcomes dismiss the fragment's progressDialog,
 * which must be non-null by then.
 */
package com.cyviro.smart_message.user_register

import android.graphics.BitmapFactory
import android.net.Uri

import com.cyviro.smart_message.App
import com.cyviro.smart_message.R
import com.cyviro.smart_message.util.ThreadUtil
import com.zg.android_utils.util_common.PhotoBitmapUtils
import com.zg.android_utils.util_common.UriUtils

import util.toast.ToastUtil

class ChildThreadGetPathRunnable(private val fragment: AuthVipUpgradeFragment, private val uri: Uri) : Runnable {
    override fun run() {
        try {
            val path = PhotoBitmapUtils.amendRotatePhoto(UriUtils.getPath(App.getContext(), uri), App.getContext())
            ThreadUtil.executeMainThread(Runnable {
                // This block is skipped when the activity is null or finishing, so no dialog or
                // bitmap work touches a closed screen.
                if (fragment.activity?.isFinishing == false) {
                    fragment.progressDialog!!.dismiss()
                    val bitmap = BitmapFactory.decodeFile(path)
                    fragment.postImageFile(bitmap)
                }
            })
        } catch (ex: Exception) {
            ThreadUtil.executeMainThread(Runnable {
                if (fragment.activity?.isFinishing == false) {
                    fragment.progressDialog!!.dismiss()
                    ToastUtil.showToast(fragment.getString(R.string.photo_set_error))
                }
            })
        }
    }
}

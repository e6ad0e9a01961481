/*
 * On tap, this gathers the fragment's registration fields into an AuthVipConfirmDialog for review.
 * When the user submits there, the fields go to fragment.submitData along with the stored member
 * id.
 */
package com.cyviro.smart_message.user_register

import android.view.View

import cache.PrefManager
import com.cyviro.smart_message.R

class ConfirmDialogClickListener(private val fragment: AuthVipUpgradeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val authVipConfirmDialog = AuthVipConfirmDialog(fragment.context!!, R.style.dialog)
        // Maps workStatus codes 1, 2 and 9 to display labels; any other code, e.g. 0, gets the
        // fallback label.
        val workStatusStr = when (fragment.workStatus) {
            1 -> "在职"
            2 -> "学生"
            9 -> "其他"
            else -> "未知"
        }
        // corpName is refreshed from the text field here, so the preview and the submission both
        // use the latest typed value.
        fragment.binding!!.etCorpName.let { etCorpName ->
            fragment.corpName = etCorpName.text.toString()
        }
        authVipConfirmDialog.setDialogView(fragment.realName, workStatusStr, fragment.corpName, fragment.imageUrl, fragment.idCard)
        authVipConfirmDialog.show()
        authVipConfirmDialog.setOnSubmitListener(object : AuthVipConfirmDialog.OnSubmitListener {
            override fun onSubmit() {
                val memberId = PrefManager.getUserMessage().id
                fragment.submitData(memberId, fragment.imageUrl, fragment.platformId, fragment.workStatus.toString(), fragment.corpName, fragment.realName, fragment.userId)
            }
        })
    }

}

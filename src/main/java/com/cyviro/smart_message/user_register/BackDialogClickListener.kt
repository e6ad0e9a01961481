/*
 * Click handler that dismisses the CustomDialog it was built with, whatever view was tapped.
 */
package com.cyviro.smart_message.user_register

import android.view.View

import com.cyviro.smart_message.widget.CustomDialog

class BackDialogClickListener(private val customDialog: CustomDialog<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        customDialog.dismiss()
    }

}

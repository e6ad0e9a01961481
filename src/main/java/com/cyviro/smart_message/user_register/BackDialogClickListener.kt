package com.cyviro.smart_message.user_register

import android.view.View

import com.cyviro.smart_message.widget.CustomDialog

import kotlin.jvm.internal.Ref

/**
 * The dialog is read from the Ref at click time, so its element must be set before the first
 * click.
 */
class BackDialogClickListener(private val customDialog: Ref.ObjectRef<CustomDialog<*>>) : View.OnClickListener {
    override fun onClick(v: View) {
        customDialog.element.dismiss()
    }

}

package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.view.View

import com.cyviro.smart_message.widget.CustomDialog

import kotlin.jvm.internal.Ref

/**
 * The dialog is read from the shared reference at click time, so it may be assigned after this
 * listener is built.
 */
class CleanMsgDismissClickListener(private val customDialog: Ref.ObjectRef<CustomDialog<*>?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        customDialog.element!!.dismiss()
    }
}

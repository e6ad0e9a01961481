/*
 * Click handler that only dismisses the CustomDialog it was built with.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.view.View

import com.cyviro.smart_message.widget.CustomDialog

class CleanMsgDismissClickListener(private val customDialog: CustomDialog<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        customDialog.dismiss()
    }
}

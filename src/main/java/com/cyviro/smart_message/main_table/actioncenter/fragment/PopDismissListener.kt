/*
 * Singleton PopupWindow dismiss callback that takes no action.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.widget.PopupWindow

object PopDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {
    }
}

/*
 * Reloads the initiated action list with the unhandled status filter when the view is clicked, and
 * passes an AbbUnhandledLoadListener that updates the tab state on success.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.view.View
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable

internal class AbbUnhandledClickListener(val fragment: InitiatedActionFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.getPageList(
            CommonVariable.UN_HANDLE_STATUS_TYPE,
            CommonVariable.INITIATED_TYPE,
            true,
            0,
            0,
            null,
            null,
            null,
            true,
            AbbUnhandledLoadListener(this)
        )
    }
}

/*
 * Click handler that asks the fragment for a page list with CommonVariable.HANDLE_STATUS_TYPE
 * first, then finishes in AbbStateLoadListener.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.view.View

import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable

class AbbStateClickListener(val fragment: ReceiveActionFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.getPageList(CommonVariable.HANDLE_STATUS_TYPE, null, true, 0, 0, null, null, null, true, AbbStateLoadListener(this))
    }
}

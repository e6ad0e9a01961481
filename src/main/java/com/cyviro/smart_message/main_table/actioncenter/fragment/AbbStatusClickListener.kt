/*
 * Clicking the top to-do count requests the fragment's list with the unhandled type and act
 * status, and AbbStatusLoadListener updates the header afterwards.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.view.View
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable

/**
 * 点击顶部-待办数 效果监听
 */
class AbbStatusClickListener(val fragment: ReceiveActionFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.getPageList(CommonVariable.UN_HANDLE_STATUS_TYPE, CommonVariable.ACT_STATUS, true, 0, 0, null, null, null, true, AbbStatusLoadListener(this))
    }
}

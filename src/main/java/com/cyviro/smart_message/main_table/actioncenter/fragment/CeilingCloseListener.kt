/*
 * Click handler that hides the fragment's ceiling bar, sets the given card's center content to
 * collapsed, and redraws only that card's row in the adapter.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.view.View
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

/**
 * 收到的行动：关闭吸顶栏，同时把该卡片的正文收起并刷新这一行
 */
class CeilingCloseListener(
    private val ceilingData: ActionAllResponse.ActionRetVoList?,
    private val fragment: ReceiveActionFragment,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.binding.llCeiling.visibility = View.GONE
        // A null ceilingData or center skips only the collapse. The bar is still hidden and the
        // row at position is still refreshed.
        ceilingData?.center?.isExpand = false
        fragment.mAdapter?.notifyItemChanged(position)
    }
}

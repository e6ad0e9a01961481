/*
 * Ends the SmartRefreshLayout load-more animation when a page load finishes, on success or on
 * error, so the footer does not keep spinning.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class PageRefreshLoadListener(private val refreshLayout:SmartRefreshLayout) : LoadListener{
    override fun onSuccess(size: Int) {
        refreshLayout.finishLoadMore()
    }
    override fun onError() {
        refreshLayout.finishLoadMore()
    }
}

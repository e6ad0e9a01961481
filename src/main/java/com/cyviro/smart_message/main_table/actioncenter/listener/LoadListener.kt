/*
 * Callback a page load uses to report success with a size, or failure.
 */
package com.cyviro.smart_message.main_table.actioncenter.listener

//页面加载回调参
interface LoadListener {
    fun onSuccess(size: Int)
    fun onError()
}

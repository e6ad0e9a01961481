/*
 * A LoadListener whose error and success callbacks both do nothing.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener

class DetailClickLoadListener : LoadListener {
    override fun onError() {
    }

    override fun onSuccess(size: Int) {
    }
}

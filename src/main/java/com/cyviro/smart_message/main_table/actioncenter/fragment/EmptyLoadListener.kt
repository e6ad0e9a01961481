/*
 * LoadListener that ignores both success and error, for callers needing no follow-up.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener

class EmptyLoadListener : LoadListener{
    override fun onSuccess(size: Int) {
    }

    override fun onError() {
    }
}

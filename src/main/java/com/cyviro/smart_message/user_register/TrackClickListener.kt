package com.cyviro.smart_message.user_register

import android.view.View


/**
 * Shared click handler that only reports the click to analytics and does nothing else.
 */
object TrackClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}

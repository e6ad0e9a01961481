package com.cyviro.smart_message.user_register

import android.view.View


/**
 * Shared click handler that does nothing; a view given it takes its taps.
 */
object TrackClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}

package com.cyviro.smart_message.user_register

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Shared click handler that only reports the click to analytics and does nothing else.
 */
object TrackClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

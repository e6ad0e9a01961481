/*
 * Reads the headset plug broadcast extras state, name and microphone, turns nonzero state and
 * microphone values into booleans, and formats them into a status string.
 */
package com.cyviro.smart_message.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


/**
 * 耳机的热插拔检测
 *
 */

public class HeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra("state", 0);
        @SuppressWarnings("unused") String name = intent.getStringExtra("name");
        int microphone = intent.getIntExtra("microphone", 0);

        // A missing extra defaults to 0, which reads as unplugged and as having no microphone.
        boolean plugin = state != 0;
        boolean mic = microphone != 0;
        String info = String.format("耳机插入: %b, 有麦克风: %b", plugin, mic);
    }
}

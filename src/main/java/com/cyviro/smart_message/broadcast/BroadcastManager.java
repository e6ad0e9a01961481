/*
 * Process-wide singleton that lets other code send an app-local broadcast by action string alone.
 * The first getInstance call fixes the instance, and contexts passed on later calls are ignored.
 */
package com.cyviro.smart_message.broadcast;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 应用内广播（如群列表更新 GROUP_LIST_UPDATE）
 */
public class BroadcastManager {

    private static BroadcastManager instance;
    private final LocalBroadcastManager localBroadcastManager;

    private BroadcastManager(Context context) {
        // Using the application context keeps the static instance from holding an activity alive.
        localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public void sendBroadcast(String action) {
        // The intent carries only the action, with no extras.
        localBroadcastManager.sendBroadcast(new Intent(action));
    }
}

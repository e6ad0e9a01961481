// Stand-in for Xiaomi MiPush: no push channel is connected, so MiPush has posted no notifications to clear.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private MiPushClient() {
    }

    public static void clearNotification(Context context) {
    }
}

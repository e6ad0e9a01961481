// Stand-in for the Getui push SDK: no Getui server is reached, so push is never on; turning it off only records that.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private volatile boolean pushTurnedOff;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void turnOffPush(Context context) {
        pushTurnedOff = true;
    }
}

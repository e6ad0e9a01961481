// Stand-in for Tencent Bugly: no crash-report or upgrade server is reached; init only records the app id and debug flag.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    static volatile String appId;
    static volatile boolean debug;

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
        Bugly.debug = isDebug;
    }
}

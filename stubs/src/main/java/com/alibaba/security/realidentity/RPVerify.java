// Stand-in for Alibaba real-person verification: the verification service and its face camera are not available here, so every start reports that nobody was verified (AUDIT_NOT).
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    public static final String CODE_NOT_AVAILABLE = "-1";

    private static volatile Context appContext;

    private RPVerify() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void start(Context context, String verifyToken, RPEventListener listener) {
        if (listener != null) {
            listener.onFinish(RPResult.AUDIT_NOT, CODE_NOT_AVAILABLE,
                    "Real-person verification is not available: nothing was verified");
        }
    }
}

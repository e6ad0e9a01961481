// Stand-in for Tencent Bugly crash reporting: no report is uploaded; the user id is only kept.
package com.tencent.bugly.crashreport;

public class CrashReport {
    private static volatile String userId;

    private CrashReport() {
    }

    public static void setUserId(String id) {
        userId = id;
    }
}

// Stand-in for Tencent Bugly Beta (hot patches): patch switches are kept, but no patch is ever downloaded or installed.
package com.tencent.bugly.beta;

public class Beta {
    public static boolean canAutoDownloadPatch = false;
    public static boolean canAutoPatch = false;

    private Beta() {
    }

    /** Tinker patching is not available here, so there is nothing to install. */
    public static void installTinker() {
    }
}

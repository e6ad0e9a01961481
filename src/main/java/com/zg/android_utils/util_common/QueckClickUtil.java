package com.zg.android_utils.util_common;

/**
 * Guards against double taps: a click within MIN_CLICK_DELAY_TIME of the last accepted one is fast.
 */
public class QueckClickUtil {

    private static final int MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

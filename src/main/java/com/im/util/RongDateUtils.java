package com.im.util;

/**
 * Time rules of the message list.
 */
public class RongDateUtils {

    /** True when two messages are more than intervalSeconds apart, so a time line goes between them. */
    public static boolean isShowChatTime(long currentTime, long preTime, int intervalSeconds) {
        return Math.abs(currentTime - preTime) > intervalSeconds * 1000L;
    }
}

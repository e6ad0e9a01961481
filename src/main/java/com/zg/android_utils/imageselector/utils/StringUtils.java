package com.zg.android_utils.imageselector.utils;

/**
 * String checks for the image selector.
 */
public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }
}

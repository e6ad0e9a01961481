package com.im.util;

/**
 * Stream copying for the image cache.
 */
public class IoUtils {

    /** Told the progress of a copy; returning false stops it. */
    public interface CopyListener {
        boolean onBytesCopied(int current, int total);
    }
}

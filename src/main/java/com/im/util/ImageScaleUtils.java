package com.im.util;

import android.graphics.Bitmap;

/**
 * Bitmap scaling.
 */
public class ImageScaleUtils {

    /** The bitmap scaled to width x height (null stays null). */
    public static Bitmap imageScale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

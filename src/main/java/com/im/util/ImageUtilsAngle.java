package com.im.util;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Image size as it is shown, i.e. with the EXIF rotation applied.
 */
public class ImageUtilsAngle {

    /** {width, height} of the image file, swapped for a 90/270 degree EXIF rotation; {0, 0} when unreadable. */
    public static int[] getScaleOfImage(String path) {
        if (path != null && path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = Math.max(0, options.outWidth);
        int height = Math.max(0, options.outHeight);
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
                    || orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                return new int[]{height, width};
            }
        } catch (IOException | RuntimeException ignored) {
        }
        return new int[]{width, height};
    }
}

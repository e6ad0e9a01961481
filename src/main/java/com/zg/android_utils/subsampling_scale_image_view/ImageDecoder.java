package com.zg.android_utils.subsampling_scale_image_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * An interface for image decoding classes.
 */
public interface ImageDecoder {

    /**
     * Decodes the image at uri into one Bitmap; may throw any exception.
     */
    Bitmap decode(Context context, Uri uri) throws Exception;

}

/*
 * Declares region decoding: init takes a context and URI and returns a Point, and decodeRegion
 * returns a Bitmap for a Rect at a sample size.
 */
package com.zg.android_utils.subsampling_scale_image_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * An interface for region decoding classes.
 */
public interface ImageRegionDecoder {

    Point init(Context context, Uri uri) throws Exception;

    Bitmap decodeRegion(Rect sRect, int sampleSize);

    boolean isReady();

    void recycle();

}

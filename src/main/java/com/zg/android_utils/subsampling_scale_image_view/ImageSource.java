package com.zg.android_utils.subsampling_scale_image_view;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Where SubsamplingScaleImageView gets its picture: a Uri (a plain path counts as a file), a
 * bitmap, or a drawable resource, with the picture's size when it is known in advance.
 */
public final class ImageSource {

    private final Uri uri;
    private final Bitmap bitmap;
    private final Integer resource;
    private int sWidth;
    private int sHeight;

    private ImageSource(Uri uri, Bitmap bitmap, Integer resource) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.resource = resource;
        if (bitmap != null) {
            sWidth = bitmap.getWidth();
            sHeight = bitmap.getHeight();
        }
    }

    /**
     * A string without a scheme is taken as a file path.
     */
    public static ImageSource uri(String uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        if (!uri.contains("://")) {
            if (uri.startsWith("/")) {
                uri = uri.substring(1);
            }
            uri = "file:///" + uri;
        }
        return new ImageSource(Uri.parse(uri), null, null);
    }

    public static ImageSource uri(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        return new ImageSource(uri, null, null);
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        return new ImageSource(null, bitmap, null);
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(null, null, resId);
    }

    /**
     * The full picture's size, so the view can lay it out before it is decoded.
     */
    public ImageSource dimensions(int sWidth, int sHeight) {
        if (bitmap == null) {
            this.sWidth = sWidth;
            this.sHeight = sHeight;
        }
        return this;
    }

    Uri getUri() {
        return uri;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    Integer getResource() {
        return resource;
    }

    int getSWidth() {
        return sWidth;
    }

    int getSHeight() {
        return sHeight;
    }
}

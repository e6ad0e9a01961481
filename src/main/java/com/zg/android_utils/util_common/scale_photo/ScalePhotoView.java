package com.zg.android_utils.util_common.scale_photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be pinched, double-tapped and panned, and reports taps on the photo.
 */
public class ScalePhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public ScalePhotoView(Context context) {
        this(context, null);
    }

    public ScalePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from ImageView's constructor, before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }
}

package com.zg.android_utils.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loader for banner pages shown in plain ImageViews; subclasses load the pictures.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}

/*
 * Callback for an image load: success supplies the image Uri, failure nothing.
 */
package com.im.image_loader.service;

import android.net.Uri;

public interface IImageLoadingListener {
    void onLoadingComplete(Uri uri);

    void onLoadingFail();
}

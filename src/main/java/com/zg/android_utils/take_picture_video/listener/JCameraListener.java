package com.zg.android_utils.take_picture_video.listener;

import android.graphics.Bitmap;

/**
 * Results of the camera view.
 */
public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    /**
     * url is the recorded video's file path; firstFrame may be null.
     */
    void recordSuccess(String url, Bitmap firstFrame);
}

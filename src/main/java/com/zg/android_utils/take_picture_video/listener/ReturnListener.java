package com.zg.android_utils.take_picture_video.listener;

/**
 * The camera view's back button was tapped.
 */
public interface ReturnListener {
    void onReturn();
}

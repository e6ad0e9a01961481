package com.zg.android_utils.take_picture_video.listener;

/**
 * A button of the camera view was tapped.
 */
public interface ClickListener {
    void onClick();
}

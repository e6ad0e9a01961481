package com.zg.android_utils.video_player.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.zg.android_utils.video_player.video.StandardGSYVideoPlayer;

/**
 * Switches the player's activity between portrait and landscape full screen.
 */
public class OrientationUtils {

    private Activity activity;
    private StandardGSYVideoPlayer videoPlayer;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Toggles landscape full screen; the player shows its lock button there when asked to.
     */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        if (screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            screenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activity.setRequestedOrientation(screenType);
        if (videoPlayer != null) {
            videoPlayer.setFullScreen(screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) in full screen, SCREEN_ORIENTATION_PORTRAIT
     * (1) otherwise.
     */
    public int getScreenType() {
        return screenType;
    }

    /**
     * Lets go of the activity and the player.
     */
    public void releaseListener() {
        activity = null;
        videoPlayer = null;
    }
}

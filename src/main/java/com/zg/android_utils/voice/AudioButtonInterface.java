package com.zg.android_utils.voice;

/**
 * Result of the voice recording dialog.
 */
public interface AudioButtonInterface {

    /**
     * A finished recording: its file and its length in seconds.
     */
    void send(String path, int duration);

    void cancel();
}

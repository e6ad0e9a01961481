/*
 * Callback contract that reports an integer progress value for a message id string.
 */
package com.zg.android_net.glide;

public interface ProgressListener {
    void onProgress(String messageId, int progress);
}

/*
 * Callbacks for download progress as total and done bytes, plus error and restart signals.
 */
package com.cyviro.smart_message.activity.versation_load;

public interface AppLoadListener {
    void updateProgress(int max, int progress);
    void onErrorState();
    void onRestartFull();
}

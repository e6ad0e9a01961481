/*
 * Callbacks fired when a download thread starts, finishes or fails.
 */
package com.cyviro.smart_message.activity.versation_load;

public interface AppLoadStateListener {
    void threadStartListener();
    void threadEndListener();
    void threadErrorListener();
}

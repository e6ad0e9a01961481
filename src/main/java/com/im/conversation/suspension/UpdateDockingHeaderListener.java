/*
 * Declares one no-argument callback, onLongClickRefresh.
 */
package com.im.conversation.suspension;

public interface UpdateDockingHeaderListener {
    void onLongClickRefresh();
}

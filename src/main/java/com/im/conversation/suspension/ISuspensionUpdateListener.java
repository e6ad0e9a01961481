/*
 * Callbacks through which the suspension list hands its header view to the caller.
 */
package com.im.conversation.suspension;

import android.view.View;

/**
 *  嵌入吸顶View的数据刷新
 */
public interface ISuspensionUpdateListener {
    /**
     * Called in the docked and pushing states, never when hidden.
     */
    void onUpdate(View suspension, int groupPosition, boolean expandState);
    void onSuspensionClick(View suspension);
    void onSuspensionLongClick(View suspension);
}

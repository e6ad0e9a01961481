/*
 * Black container that consumes every touch reaching it, so taps don't fall through to the views
 * beneath it.
 */
package com.zg.android_utils.widge;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FullscreenHolder extends FrameLayout {
    public FullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
    }

    public FullscreenHolder(Context context, int paddingL, int paddingT, int paddingR, int paddingB) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        setPadding(paddingL, paddingT, paddingR, paddingB);
    }

    /**
     * Returning true claims the whole gesture even when no child handles it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}

package com.im.widge;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks arriving within a short time of the last one it passed on.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClick;

    public abstract void onDebouncedClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        if (lastClick == 0 || now - lastClick > MIN_INTERVAL_MS) {
            lastClick = now;
            onDebouncedClick(view);
        }
    }
}

/*
 * Turns a press into a click or a long click. On down, it records the time and schedules a
 * long-click runnable after the system long-press timeout. On up, it cancels that runnable and
 * reports a click only if the release comes within CLICK_DELAY; cancel just removes the runnable.
 * A press lasting between 300 ms and the long-press timeout produces neither.
 */
package com.zg.android_utils.util_common;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class LayoutClickMovementMethod implements View.OnTouchListener {
    private static final long CLICK_DELAY = 300;
    private long lastClickTime;
    private LongClickCallback longClickCallback;
    OnClickListener onClickListener;

    public LayoutClickMovementMethod(OnClickListener orignal) {
        onClickListener = orignal;
    }

    public interface OnClickListener {
        public void onClick(View v);
    }

    /**
     * Offers the long click to the touched view, then to each ancestor in turn, until one handles
     * it or no parent remains.
     */
    private static class LongClickCallback implements Runnable {
        private View view;

        LongClickCallback(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            View curView = view;
            boolean longClicked = curView.performLongClick();

            while (!longClicked) {
                curView = (View) curView.getParent();
                if (null == curView) {
                    break;
                }
                longClicked = curView.performLongClick();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int state = event.getAction();

        if (state == MotionEvent.ACTION_DOWN || state == MotionEvent.ACTION_UP) {
            if (state == MotionEvent.ACTION_DOWN) {
                longClickCallback = new LongClickCallback(v);
                lastClickTime = System.currentTimeMillis();
                v.postDelayed(longClickCallback, ViewConfiguration.getLongPressTimeout());
            } else {
                if (null != longClickCallback) {
                    v.removeCallbacks(longClickCallback);
                    longClickCallback = null;
                }
                if (onClickListener != null && (System.currentTimeMillis() - lastClickTime < CLICK_DELAY)) {
                    onClickListener.onClick(v);
                }
            }
            // Returning true for down keeps the rest of the gesture coming to this listener; other
            // actions return false.
            return true;
        } else if (state == MotionEvent.ACTION_CANCEL) {
            if (null != longClickCallback) {
                v.removeCallbacks(longClickCallback);
                longClickCallback = null;
            }
        }

        return false;
    }
}

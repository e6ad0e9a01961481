/*
 * Turns a downward drag on a full-screen picture into a close gesture. While a drag runs, the
 * child follows the finger, shrinks and fades the parent's background; on release it either closes
 * the screen or animates back. A long press that fires before the finger moves past the touch slop
 * blocks dragging for that gesture. Whether a picture may be dragged depends on the media type,
 * the current SubsamplingScaleImageView and the listener's intercept.
 */
package com.zg.android_utils.anim_close_viewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zg.android_utils.subsampling_scale_image_view.SubsamplingScaleImageView;

/**
 * Drag-down-to-close for full-screen pictures. The activity feeds every touch event to
 * handleEvent first. A downward drag of the child view shrinks it and fades the parent's
 * background; released past a threshold it closes the screen, otherwise it springs back.
 * A long press reports onClick(child, true). A zoomed picture is panned instead of dragged.
 */
public class DragCloseHelper {

    public interface ClickListener {
        void onClick(View v, boolean isImageClicked);
    }

    public interface DragCloseListener {
        /**
         * True keeps the helper from starting a drag.
         */
        boolean intercept();

        void dragStart();

        void dragging(float percentage);

        void dragCancel();

        /**
         * The drag closed the screen. With clickAnim false the helper has already pressed back.
         */
        void dragClose(boolean clickAnim);
    }

    /**
     * A release after dragging more than 15% of the usable height closes; less springs back.
     */
    private static final float CLOSE_PERCENT = 0.15f;
    /**
     * Lower bound for the child's scale, reached once the drag covers 60% of the height.
     */
    private static final float MIN_SCALE = 0.4f;

    private final Context context;
    private final int touchSlop;
    /**
     * Main-looper handler, so the long-press runnable runs on the UI thread where the listener may
     * touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View parentView;
    private View childView;
    /**
     * Status and navigation bar heights are subtracted from the parent height in percent; both
     * default to 0.
     */
    private int statusBarHeight;
    private int navigationBarHeight;
    private boolean shareElementMode;
    private int currentMediaType;
    private SubsamplingScaleImageView currentImageView;
    private ClickListener clickListener;
    private DragCloseListener dragCloseListener;

    private float downX;
    private float downY;
    /**
     * tracking: a single-finger gesture is being watched; dragging: it has become a drag-close;
     * longPressed: the long press fired, which rules out a drag until the next down.
     */
    private boolean tracking;
    private boolean dragging;
    private boolean longPressed;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            if (clickListener != null && childView != null) {
                clickListener.onClick(childView, true);
            }
        }
    };

    public DragCloseHelper(Context context) {
        this.context = context;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    /**
     * In share-element mode a finished drag presses back, so the activity's return transition
     * runs; otherwise the child slides out first.
     */
    public void setShareElementMode(boolean shareElementMode) {
        this.shareElementMode = shareElementMode;
    }

    public void setDragCloseViews(View parentView, View childView) {
        this.parentView = parentView;
        this.childView = childView;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDragCloseListener(DragCloseListener dragCloseListener) {
        this.dragCloseListener = dragCloseListener;
    }

    /**
     * 0 for a still picture, whose zoom is respected; 1 for a GIF, which is always draggable.
     */
    public void setCurrentMediaType(int currentMediaType) {
        this.currentMediaType = currentMediaType;
    }

    /**
     * The picture view under the finger, told by the view itself on touch down.
     */
    public void setCurrentImageView(SubsamplingScaleImageView imageView) {
        this.currentImageView = imageView;
    }

    /**
     * Returns true when the event belongs to a drag and must not reach the views.
     */
    public boolean handleEvent(MotionEvent event) {
        // Without both views set every event passes through, and no long press is ever posted.
        if (parentView == null || childView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, since the child moves under the finger and view-relative
                // ones would shift with it.
                downX = event.getRawX();
                downY = event.getRawY();
                tracking = true;
                dragging = false;
                longPressed = false;
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                // Down is never consumed, so the views still see the start of every gesture.
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends tracking unless a drag already runs, so pinch zoom passes
                // through to the picture.
                handler.removeCallbacks(longPressRunnable);
                if (!dragging) {
                    tracking = false;
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    handler.removeCallbacks(longPressRunnable);
                }
                if (!dragging) {
                    // A drag starts only for a downward move past the slop that is more vertical
                    // than horizontal: with a slop of 16, dx 5 and dy 30 starts one, while dy -30
                    // or dx 40 with dy 30 does not.
                    if (dy > touchSlop && Math.abs(dy) > Math.abs(dx) && !longPressed && canStartDrag()) {
                        dragging = true;
                        if (dragCloseListener != null) {
                            dragCloseListener.dragStart();
                        }
                    } else {
                        return false;
                    }
                }
                // Offsets are measured from the down point, so the first drag frame already
                // includes the slop distance.
                applyDrag(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                tracking = false;
                if (!dragging) {
                    return false;
                }
                dragging = false;
                // Only an up can close; a cancel always springs back. Example: usable height 1800
                // and a release 300 below the down point gives 0.167, which closes; 250 gives
                // 0.139, which restores.
                if (percent(event.getRawY() - downY) > CLOSE_PERCENT && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    close();
                } else {
                    restore();
                }
                return true;
            default:
                // While dragging, other actions such as a second finger lifting are consumed as
                // well.
                return dragging;
        }
    }

    private boolean canStartDrag() {
        if (dragCloseListener != null && dragCloseListener.intercept()) {
            return false;
        }
        // A GIF (type 1) can always be dragged; a still picture only when no image view is known
        // or it reports canDragClose.
        return currentMediaType == 1 || currentImageView == null || currentImageView.canDragClose();
    }

    private float percent(float dy) {
        // Example: parent 2000 with bars of 60 and 140 gives 1800; if the bars leave nothing the
        // full height is used, and a parent not yet laid out gives 0.
        int height = parentView.getHeight() - statusBarHeight - navigationBarHeight;
        if (height <= 0) {
            height = parentView.getHeight();
        }
        return height <= 0 ? 0 : Math.max(0, Math.min(1, dy / height));
    }

    private void applyDrag(float dx, float dy) {
        float percentage = percent(dy);
        // Example: a drag of 0.3 scales to 0.7, while 0.7 would give 0.3 and is held at 0.4.
        float scale = Math.max(MIN_SCALE, 1 - percentage);
        childView.setTranslationX(dx);
        // The child never moves above its start point, but the horizontal offset follows the
        // finger either way.
        childView.setTranslationY(Math.max(0, dy));
        childView.setScaleX(scale);
        childView.setScaleY(scale);
        setBackgroundAlpha(1 - percentage);
        if (dragCloseListener != null) {
            dragCloseListener.dragging(percentage);
        }
    }

    private void restore() {
        childView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared because ViewPropertyAnimator keeps it for later
                        // animations on the same view.
                        childView.animate().setListener(null);
                        setBackgroundAlpha(1);
                        if (dragCloseListener != null) {
                            dragCloseListener.dragCancel();
                        }
                    }
                }).start();
    }

    private void close() {
        if (shareElementMode) {
            if (dragCloseListener != null) {
                dragCloseListener.dragClose(false);
            }
            // With a non-Activity context only the listener hears of the close.
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
            return;
        }
        // Slides the child down by the parent height while fading it, and reports dragClose(true)
        // when the animation ends.
        childView.animate().translationY(parentView.getHeight()).alpha(0).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        childView.animate().setListener(null);
                        if (dragCloseListener != null) {
                            dragCloseListener.dragClose(true);
                        }
                    }
                }).start();
    }

    private void setBackgroundAlpha(float alpha) {
        Drawable background = parentView.getBackground();
        if (background != null) {
            // mutate keeps the alpha change on this view's drawable and off others sharing its
            // state; example: 0.25 gives 63.
            background.mutate().setAlpha((int) (255 * Math.max(0, Math.min(1, alpha))));
        }
    }
}

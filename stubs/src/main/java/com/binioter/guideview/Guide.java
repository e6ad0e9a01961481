// Stand-in for GuideView: a dimming mask over the activity with a hole over the target view and the components placed around it.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Guide {
    private final GuideBuilder mConfig;
    private MaskView mMaskView;
    private boolean mShouldCheckLocInWindow = true;

    Guide(GuideBuilder config) {
        mConfig = config;
    }

    /** true: the target's place is taken relative to the window; false: relative to the screen. */
    public void setShouldCheckLocInWindow(boolean set) {
        mShouldCheckLocInWindow = set;
    }

    public void show(Activity activity) {
        if (mMaskView != null) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        MaskView mask = new MaskView(activity, mConfig.alpha, mConfig.graphStyle, mConfig.corner);
        mask.setTargetRect(targetRect(root));
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Component component : mConfig.components) {
            mask.addComponent(component.getView(inflater), component);
        }
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                if (mConfig.outsideTouchable) {
                    return false;
                }
                if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
        mMaskView = mask;
        root.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mConfig.onVisibilityChangedListener != null) {
            mConfig.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        MaskView mask = mMaskView;
        if (mask == null) {
            return;
        }
        mMaskView = null;
        if (mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        if (mConfig.onVisibilityChangedListener != null) {
            mConfig.onVisibilityChangedListener.onDismiss();
        }
    }

    private Rect targetRect(ViewGroup root) {
        View target = mConfig.targetView;
        if (target == null) {
            return new Rect();
        }
        int[] location = new int[2];
        int[] rootLocation = new int[2];
        if (mShouldCheckLocInWindow) {
            target.getLocationInWindow(location);
            root.getLocationInWindow(rootLocation);
        } else {
            target.getLocationOnScreen(location);
            root.getLocationOnScreen(rootLocation);
        }
        int left = location[0] - rootLocation[0];
        int top = location[1] - rootLocation[1];
        return new Rect(left - mConfig.padding - mConfig.paddingLeft,
                top - mConfig.padding,
                left + target.getWidth() + mConfig.padding + mConfig.paddingRight,
                top + target.getHeight() + mConfig.padding + mConfig.paddingBottom);
    }
}

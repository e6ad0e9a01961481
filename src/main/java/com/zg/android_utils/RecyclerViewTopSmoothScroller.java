package com.zg.android_utils;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Smooth scroller that aligns the target item's start with the list's start on both axes, rather
 * than stopping once the item is visible.
 */
public class RecyclerViewTopSmoothScroller extends LinearSmoothScroller {

    public RecyclerViewTopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }


}

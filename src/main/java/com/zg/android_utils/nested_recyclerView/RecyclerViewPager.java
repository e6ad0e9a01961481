package com.zg.android_utils.nested_recyclerView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager whose pages hold the child lists of a NestedRecyclerView; vertical drags stay with the
 * pages, horizontal ones turn the page.
 */
public class RecyclerViewPager extends ViewPager {

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

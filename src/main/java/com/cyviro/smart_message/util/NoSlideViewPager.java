/*
 * ViewPager that ignores touch. Both touch hooks return false, so a swipe never moves the page and
 * the gesture goes to the views beneath.
 */
package com.cyviro.smart_message.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动切换页面的 ViewPager，只能通过 setCurrentItem 切换
 */
public class NoSlideViewPager extends ViewPager {

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Routed to the two-argument form with smoothScroll false, so a page switch jumps instantly
     * instead of animating.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}

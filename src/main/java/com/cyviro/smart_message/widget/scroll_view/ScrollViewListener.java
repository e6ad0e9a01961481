/*
 * Callback contract that reports a scroll view's new and previous horizontal and vertical scroll
 * offsets.
 */
package com.cyviro.smart_message.widget.scroll_view;

/**
 * 自定义scrollview的监听事件
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}

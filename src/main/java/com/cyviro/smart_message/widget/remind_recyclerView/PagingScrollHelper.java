/*
 * Snaps a horizontal RecyclerView to page boundaries. setUpRecycleView registers a scroll
 * listener, and each time scrolling goes idle, snapToPage smooth-scrolls to the nearest multiple
 * of the page width. Only a LinearLayoutManager is handled.
 */
package com.cyviro.smart_message.widget.remind_recyclerView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 横向列表按页滚动：停止滚动时对齐到最近一页的开头，每页 pageSize 项
 */
public class PagingScrollHelper {

    private RecyclerView recyclerView;
    private int pageSize = 1;

    public void setUpRecycleView(RecyclerView recyclerView, int pageSize) {
        this.recyclerView = recyclerView;
        // The page size is at least 1, so the page width is never zero when a child has width.
        this.pageSize = Math.max(1, pageSize);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapToPage();
                }
            }
        });
    }

    private void snapToPage() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || recyclerView.getChildCount() == 0) {
            return;
        }
        // The first child's width is taken as the width of every item.
        int itemWidth = recyclerView.getChildAt(0).getWidth();
        if (itemWidth == 0) {
            return;
        }
        int offset = recyclerView.computeHorizontalScrollOffset();
        int pageWidth = itemWidth * pageSize;
        // With items 100px wide and pageSize 3, a page is 300px. At offset 420, 1.4 rounds to page
        // 1, so dx is 300 - 420 = -120.
        int targetPage = Math.round((float) offset / pageWidth);
        int dx = targetPage * pageWidth - offset;
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        }
    }
}

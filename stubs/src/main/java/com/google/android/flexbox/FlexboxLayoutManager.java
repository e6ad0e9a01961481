// Stand-in for Flexbox's FlexboxLayoutManager: lays RecyclerView items left to right in rows, wrapping to a new row where an item no longer fits, and scrolls vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int mFlexWrap = FlexWrap.WRAP;
    /** Item frames in content coordinates, computed from position 0 as far as needed. */
    private final List<Rect> mFrames = new ArrayList<>();
    private int mLineX;
    private int mLineTop;
    private int mLineHeight;
    private int mScrollY;
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;
    /** Item count of the layout or scroll in progress (the adapter may hold more it has not announced yet). */
    private int mItemCount;

    /**
     * The context is ignored; rows always run left to right with wrapping on, which matches the
     * library's defaults for this constructor but offers no other flex direction.
     */
    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexWrap(int flexWrap) {
        if (mFlexWrap != flexWrap) {
            mFlexWrap = flexWrap;
            requestLayout();
        }
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        resetFrames();
        mItemCount = state.getItemCount();
        if (mItemCount == 0) {
            removeAndRecycleAllViews(recycler);
            mScrollY = 0;
            return;
        }
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            int position = Math.min(mPendingScrollPosition, mItemCount - 1);
            computeFrames(recycler, position, Integer.MAX_VALUE);
            mScrollY = mFrames.get(position).top;
            mPendingScrollPosition = RecyclerView.NO_POSITION;
        }
        mScrollY = clampScroll(recycler, mScrollY);
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        mItemCount = state.getItemCount();
        int target = clampScroll(recycler, mScrollY + dy);
        int consumed = target - mScrollY;
        mScrollY = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    /** Adapter position of the first item at least partly on screen, or NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        int first = RecyclerView.NO_POSITION;
        int height = getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getDecoratedBottom(child) > 0 && getDecoratedTop(child) < height) {
                int position = getPosition(child);
                if (first == RecyclerView.NO_POSITION || position < first) {
                    first = position;
                }
            }
        }
        return first;
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        resetFrames();
    }

    private void resetFrames() {
        mFrames.clear();
        mLineX = 0;
        mLineTop = 0;
        mLineHeight = 0;
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int viewportHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Measures items in order until position is placed or the current line starts below bottom. */
    private void computeFrames(RecyclerView.Recycler recycler, int position, int bottom) {
        int available = contentWidth();
        while (mFrames.size() < mItemCount && (mFrames.size() <= position || mLineTop <= bottom)) {
            View view = recycler.getViewForPosition(mFrames.size());
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            removeAndRecycleView(view, recycler);
            // Items keep their measured width, with no grow, shrink, justify or align step; with
            // nowrap every item goes on one row that can run past the right edge, while the
            // library can shrink items to fit the line.
            if (mFlexWrap != FlexWrap.NOWRAP && mLineX > 0 && mLineX + w > available) {
                mLineTop += mLineHeight;
                mLineX = 0;
                mLineHeight = 0;
            }
            mFrames.add(new Rect(mLineX, mLineTop, mLineX + w, mLineTop + h));
            mLineX += w;
            mLineHeight = Math.max(mLineHeight, h);
        }
    }

    private int clampScroll(RecyclerView.Recycler recycler, int scrollY) {
        int target = Math.max(0, scrollY);
        computeFrames(recycler, -1, target + viewportHeight());
        if (mFrames.size() == mItemCount) {
            int contentHeight = mLineTop + mLineHeight;
            target = Math.min(target, Math.max(0, contentHeight - viewportHeight()));
        }
        return target;
    }

    /** Lays out the items whose frames cross the visible band; the rest are recycled. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int top = mScrollY;
        int bottom = mScrollY + viewportHeight();
        computeFrames(recycler, -1, bottom);
        for (int i = 0; i < mFrames.size(); i++) {
            Rect frame = mFrames.get(i);
            if (frame.bottom <= top || frame.top >= bottom) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = getPaddingLeft() + frame.left;
            int y = getPaddingTop() + frame.top - mScrollY;
            layoutDecoratedWithMargins(view, left, y, left + frame.width(), y + frame.height());
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}

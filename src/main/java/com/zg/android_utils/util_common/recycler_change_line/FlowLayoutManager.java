/*
 * RecyclerView layout manager that places items in rows like wrapped text and scrolls vertically.
 * onLayoutChildren attaches and measures every item, records each item's frame as if unscrolled,
 * then lays out every child shifted up by scrollOffset. scrollVerticallyBy changes only
 * scrollOffset and moves the attached views. Because every view stays attached, the cost grows
 * with the item count.
 */
package com.zg.android_utils.util_common.recycler_change_line;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right and starts a new line when the next one does not fit, like
 * words in text; the list scrolls vertically. Meant for short lists such as tags: every item
 * stays attached.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean autoMeasure;
    /**
     * Frames are keyed by adapter position, exclude margins, and are relative to the padded
     * content area before scrolling.
     */
    private final SparseArray<Rect> itemFrames = new SparseArray<>();
    /**
     * This is the content height, which sets the scroll range.
     */
    private int totalHeight;
    private int scrollOffset;

    /**
     * @param autoMeasure true lets a wrap_content list take the height of its items
     */
    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and re-added on each layout, so the frames below always match the
        // current adapter items.
        detachAndScrapAttachedViews(recycler);
        itemFrames.clear();
        if (getItemCount() == 0) {
            totalHeight = 0;
            scrollOffset = 0;
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // A line wraps only when it already holds an item, so an item wider than the line
            // still gets a line of its own. With a width of 300 and x at 250, an item 80 wide
            // starts a new line at y + lineHeight.
            if (x + w > width && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            itemFrames.put(i, new Rect(x + lp.leftMargin, y + lp.topMargin, x + w - lp.rightMargin, y + h - lp.bottomMargin));
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight;
        // The offset is clamped after a layout, so a list that shrank or got taller does not stay
        // scrolled beyond its content.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect frame = itemFrames.get(getPosition(child));
            layoutDecorated(child, getPaddingLeft() + frame.left, getPaddingTop() + frame.top - scrollOffset,
                    getPaddingLeft() + frame.right, getPaddingTop() + frame.bottom - scrollOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The scroll is clamped to [0, maxScroll]. At offset 90 with maxScroll 100, a dy of 30
        // moves only 10, and 10 is returned so RecyclerView knows the rest was not used.
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int moved = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-moved);
        return moved;
    }

    private int maxScroll() {
        // A list whose content is shorter than the padded height gets 0, so it cannot scroll.
        return Math.max(0, totalHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }
}

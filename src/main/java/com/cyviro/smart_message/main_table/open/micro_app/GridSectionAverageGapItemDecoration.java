/*
 * Computes each grid cell's offsets from its span index, so every cell in a row takes an equal
 * share of the outer padding and inner gaps. The dp values are converted to pixels on every
 * getItemOffsets call, using the item view's display metrics. Layout managers other than
 * GridLayoutManager are left untouched.
 */
package com.cyviro.smart_message.main_table.open.micro_app;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 分组网格的等间距：每组内的格子横向间距相等，两边留出 sectionEdge 的边距；占满一行的（分组标题、列表头）不加间距。
 * 参数单位为 dp。
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private final float gapHorizontalDp;
    private final float gapVerticalDp;
    private final float sectionEdgeHPaddingDp;
    private final float sectionEdgeVPaddingDp;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp, float sectionEdgeHPaddingDp, float sectionEdgeVPaddingDp) {
        this.gapHorizontalDp = gapHorizontalDp;
        this.gapVerticalDp = gapVerticalDp;
        this.sectionEdgeHPaddingDp = sectionEdgeHPaddingDp;
        this.sectionEdgeVPaddingDp = sectionEdgeVPaddingDp;
    }

    /**
     * The int cast truncates, so fractional pixel values round down.
     */
    private int px(View view, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        // A view being removed can report NO_POSITION, and returning here keeps -1 out of the span
        // lookup calls.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = manager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        if (lookup.getSpanSize(position) >= spanCount) {
            return;
        }
        int spanIndex = lookup.getSpanIndex(position, spanCount);
        int gap = px(view, gapHorizontalDp);
        int edge = px(view, sectionEdgeHPaddingDp);
        //每个格子分摊的总横向间距相同
        int eachItemSpace = (2 * edge + (spanCount - 1) * gap) / spanCount;
        // Example with 4 spans, edge 16px and gap 12px: eachItemSpace is (32+36)/4 = 17. Span 0
        // gets left 16 and right 1, span 1 gets left 11 and right 6, and span 3 gets left 1 and
        // right 16. Each neighboring pair adds up to 12.
        int left = edge + spanIndex * (gap - eachItemSpace);
        outRect.left = left;
        outRect.right = eachItemSpace - left;
        // Top and bottom are equal, so two stacked rows end up about gapVertical plus sectionEdgeV
        // pixels apart; each half is rounded down on its own.
        outRect.top = px(view, gapVerticalDp) / 2 + px(view, sectionEdgeVPaddingDp) / 2;
        outRect.bottom = outRect.top;
    }
}

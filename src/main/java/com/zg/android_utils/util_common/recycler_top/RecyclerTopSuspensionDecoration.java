package com.zg.android_utils.util_common.recycler_top;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Group titles for a vertical list: the first item of each group gets its group's title view
 * above it, the title of the group in view stays pinned at the top (pushed up by the next one),
 * and items inside a group are parted by a 1px line. The first headerCount adapter rows are not
 * data and get nothing; data position = adapter position - headerCount.
 */
public class RecyclerTopSuspensionDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerTopSuspensionInterface topInterface;
    private final int groupHeight;
    private final int headerCount;
    private final boolean cacheEnable;
    private final Paint backgroundPaint = new Paint();
    private final Paint dividePaint = new Paint();
    private final Map<String, View> viewCache = new HashMap<>();

    private RecyclerTopSuspensionDecoration(Builder builder) {
        topInterface = builder.topInterface;
        groupHeight = builder.groupHeight;
        headerCount = builder.headerCount;
        cacheEnable = builder.cacheEnable;
        backgroundPaint.setColor(builder.groupBackground);
        dividePaint.setColor(builder.divideColor);
    }

    public static class Builder {
        private final RecyclerTopSuspensionInterface topInterface;
        private int groupHeight = 80;
        private int groupBackground = Color.WHITE;
        private int divideColor = Color.parseColor("#E0E0E0");
        private boolean cacheEnable;
        private int headerCount;

        private Builder(RecyclerTopSuspensionInterface topInterface) {
            this.topInterface = topInterface;
        }

        public static Builder init(RecyclerTopSuspensionInterface topInterface) {
            return new Builder(topInterface);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int color) {
            this.groupBackground = color;
            return this;
        }

        public Builder setDivideColor(int color) {
            this.divideColor = color;
            return this;
        }

        /**
         * Keeps the title view built for each group name instead of asking for it again.
         */
        public Builder setCacheEnable(boolean cacheEnable) {
            this.cacheEnable = cacheEnable;
            return this;
        }

        public Builder setHeaderCount(int headerCount) {
            this.headerCount = headerCount;
            return this;
        }

        public RecyclerTopSuspensionDecoration build() {
            return new RecyclerTopSuspensionDecoration(this);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0 || topInterface.getTopName(position) == null) {
            return;
        }
        if (isFirstInGroup(position)) {
            outRect.top = groupHeight;
        } else {
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child) - headerCount;
            if (position < 0 || topInterface.getTopName(position) == null) {
                continue;
            }
            if (isFirstInGroup(position)) {
                drawGroup(c, parent, position, left, right, child.getTop() - groupHeight);
            } else {
                c.drawRect(left, child.getTop() - 1, right, child.getTop(), dividePaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first) - headerCount;
        if (position < 0 || topInterface.getTopName(position) == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's title pushes the pinned one up.
        String name = topInterface.getTopName(position);
        if (first.getBottom() < groupHeight + top && !name.equals(topInterface.getTopName(position + 1))
                && topInterface.getTopName(position + 1) != null) {
            top = first.getBottom() - groupHeight;
        }
        drawGroup(c, parent, position, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top);
    }

    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String name = topInterface.getTopName(position);
        return name != null && !name.equals(topInterface.getTopName(position - 1));
    }

    private void drawGroup(Canvas c, RecyclerView parent, int position, int left, int right, int top) {
        c.drawRect(left, top, right, top + groupHeight, backgroundPaint);
        View view = titleView(position);
        if (view == null) {
            return;
        }
        int width = right - left;
        if (view.getMeasuredWidth() != width || view.getMeasuredHeight() != groupHeight) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, groupHeight);
        }
        int save = c.save();
        c.translate(left, top);
        c.clipRect(0, 0, width, groupHeight);
        view.draw(c);
        c.restoreToCount(save);
    }

    private View titleView(int position) {
        if (!cacheEnable) {
            return topInterface.getTopView(position);
        }
        String name = topInterface.getTopName(position);
        View view = viewCache.get(name);
        if (view == null) {
            view = topInterface.getTopView(position);
            if (view != null) {
                viewCache.put(name, view);
            }
        }
        return view;
    }
}

package com.zg.android_utils.index_sticky_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zg.android_utils.index_sticky_view.adapter.IndexHeaderFooterAdapter;
import com.zg.android_utils.index_sticky_view.adapter.IndexStickyViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Indexed list: a RecyclerView, a sticky title at the top showing the group in view (drawn with
 * the adapter's own index row), and a side bar of group marks that jumps to a group on touch.
 */
public class IndexStickyView extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final SideBar mSideBar;
    private IndexStickyViewAdapter mAdapter;
    private RecyclerView.ViewHolder mStickyHolder;
    private String mStickyTitle;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateSideBarObserver();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateSideBarObserver();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateSideBarObserver();
        }
    };

    public IndexStickyView(Context context) {
        this(context, null);
    }

    public IndexStickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mSideBar = new SideBar(context);
        LayoutParams sideParams = new LayoutParams(dp(24), ViewGroup.LayoutParams.WRAP_CONTENT);
        sideParams.gravity = android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL;
        addView(mSideBar, sideParams);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateSticky();
            }
        });
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(IndexStickyViewAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        if (mStickyHolder != null) {
            removeView(mStickyHolder.itemView);
            mStickyHolder = null;
        }
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            mStickyHolder = adapter.onCreateIndexViewHolder(this);
            mStickyHolder.itemView.setVisibility(View.INVISIBLE);
            addView(mStickyHolder.itemView, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        updateSideBarObserver();
    }

    public void addIndexHeaderAdapter(IndexHeaderFooterAdapter headerAdapter) {
        if (mAdapter != null) {
            mAdapter.addHeaderAdapter(headerAdapter);
        }
    }

    /**
     * Rebuilds the side bar from the adapter's header marks and letters.
     */
    public void updateSideBarObserver() {
        mSideBar.setIndexNames(mAdapter == null ? new ArrayList<String>() : mAdapter.getSideBarIndexNames());
        mStickyTitle = null;
        post(new Runnable() {
            @Override
            public void run() {
                updateSticky();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void updateSticky() {
        if (mAdapter == null || mStickyHolder == null) {
            return;
        }
        View sticky = mStickyHolder.itemView;
        int first = mLayoutManager.findFirstVisibleItemPosition();
        String title = first == RecyclerView.NO_POSITION ? null : mAdapter.getStickyTitle(first);
        if (title == null) {
            sticky.setVisibility(View.INVISIBLE);
            mStickyTitle = null;
            return;
        }
        if (!title.equals(mStickyTitle)) {
            mAdapter.onBindIndexViewHolder(mStickyHolder, first, title);
            mStickyTitle = title;
        }
        sticky.setVisibility(View.VISIBLE);
        // The next group's title pushes the sticky one up as it arrives.
        float translation = 0;
        View next = mLayoutManager.findViewByPosition(first + 1);
        String nextTitle = mAdapter.getStickyTitle(first + 1);
        if (next != null && nextTitle != null && !nextTitle.equals(title) && next.getTop() < sticky.getHeight()) {
            translation = next.getTop() - sticky.getHeight();
        }
        sticky.setTranslationY(translation);
    }

    private void scrollToIndex(String indexName) {
        if (mAdapter == null) {
            return;
        }
        int position = mAdapter.getPositionForIndexName(indexName);
        if (position >= 0) {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Column of group marks; touching or sliding over a mark jumps to its group.
     */
    private class SideBar extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int itemHeight = dp(17);
        private List<String> names = new ArrayList<>();
        private int touched = -1;

        SideBar(Context context) {
            super(context);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
        }

        void setIndexNames(List<String> indexNames) {
            names = indexNames;
            setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    resolveSize(names.size() * itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < names.size(); i++) {
                paint.setColor(i == touched ? Color.parseColor("#2F7BFF") : Color.parseColor("#666666"));
                float y = i * itemHeight + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
                canvas.drawText(names.get(i), getWidth() / 2f, y, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int index = (int) (event.getY() / itemHeight);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (index >= 0 && index < names.size() && index != touched) {
                        touched = index;
                        scrollToIndex(names.get(index));
                        invalidate();
                    }
                    return true;
                default:
                    touched = -1;
                    invalidate();
                    return true;
            }
        }
    }
}

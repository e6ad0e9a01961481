// Stand-in for the contrarywind WheelView: a vertical wheel of text items; dragging turns it and it settles on the item in the middle.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int SELECTED_COLOR = 0xFF2A2A2A;
    private static final int OTHER_COLOR = 0xFFA8A8A8;
    private static final int DIVIDER_COLOR = 0xFFD5D5D5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private List<String> mItems = new ArrayList<>();
    private int mCurrentItem;
    private int mVisibleCount = 5;
    private boolean mCyclic;
    private float mItemHeight;
    /** Drag distance in px since the wheel last settled; positive moves to earlier items. */
    private float mOffset;
    private float mLastY;
    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(DIVIDER_COLOR);
        setTextSize(18);
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, mItems.size() - 1));
        mOffset = 0;
        invalidate();
    }


    public int getCurrentItem() {
        return mItems.isEmpty() ? 0 : mCurrentItem;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = mItems.isEmpty() ? 0 : Math.max(0, Math.min(currentItem, mItems.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        // Font metrics read 0 where no font is loaded (the JVM host); the text size keeps the rows tall.
        mItemHeight = Math.max(mTextPaint.getFontSpacing(), mTextPaint.getTextSize()) * 1.8f;
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        mVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * mVisibleCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        int half = mVisibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = ((index % mItems.size()) + mItems.size()) % mItems.size();
            } else if (index < 0 || index >= mItems.size()) {
                continue;
            }
            float itemCenter = centerY + i * mItemHeight + mOffset;
            mTextPaint.setColor(Math.abs(itemCenter - centerY) < mItemHeight / 2 ? SELECTED_COLOR : OTHER_COLOR);
            float baseline = itemCenter - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(mItems.get(index), x, baseline, mTextPaint);
        }
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mDividerPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mDividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight to the nearest row. This stub has no fling and no
                // animated scroll, while the library keeps turning after a fling, eases onto the
                // item, and turns to a row that is tapped.
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Turns to the item nearest the middle and reports it. */
    private void settle() {
        if (mItems.isEmpty()) {
            return;
        }
        int steps = Math.round(mOffset / mItemHeight);
        int target = mCurrentItem - steps;
        if (mCyclic) {
            target = ((target % mItems.size()) + mItems.size()) % mItems.size();
        } else {
            target = Math.max(0, Math.min(target, mItems.size() - 1));
        }
        mOffset = 0;
        mCurrentItem = target;
        invalidate();
        if (mListener != null) {
            // The listener runs at once here, while the library posts the call to run shortly
            // after the wheel has stopped.
            mListener.onItemSelected(target);
        }
    }
}

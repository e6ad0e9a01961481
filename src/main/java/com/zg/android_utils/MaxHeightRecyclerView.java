/*
 * RecyclerView whose height can be capped by a maxHeight XML attribute. The constructors that take
 * attributes read the cap, and onMeasure then measures against an AT_MOST spec of that size, so
 * the list grows with its content up to the cap.
 */
package com.zg.android_utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zg.basis_function_api.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * 设置最大高度
     */
    private int mHeightMax;

    /**
     * No attributes are read here, so the cap stays 0 and the height is unbounded.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.maxHeight_RecyclerView);
        // A missing attribute keeps the default 0; match_parent and wrap_content come back as
        // negative constants.
        mHeightMax = typedArray.getLayoutDimension(R.styleable.maxHeight_RecyclerView_maxHeight, mHeightMax);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With a cap of 300, a taller list measures at most 300 px; a cap of 0 or less passes the
        // parent's spec through unchanged.
        super.onMeasure(widthSpec, mHeightMax > 0 ? MeasureSpec.makeMeasureSpec(mHeightMax, MeasureSpec.AT_MOST) : heightSpec);
    }
}

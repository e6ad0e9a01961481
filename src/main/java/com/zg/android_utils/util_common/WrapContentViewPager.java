/*
 * A ViewPager whose height follows the page being shown. Each measure pass finds the page child
 * laid out at the current item's offset and measures it with the pager's own specs. That child's
 * height is used unless the height spec is exact. Selecting a page requests layout, so the height
 * is recomputed for the new page.
 */
package com.zg.android_utils.util_common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentViewPager extends ViewPager {
	
	public WrapContentViewPager(Context context) {
		this(context,null);
	}

	public WrapContentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this request, the height would stay at the last measured page until some other
		// change triggers layout.
		addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				requestLayout();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super runs first so getMeasuredWidth is set; child left edges come from the last layout
		// pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height follows the page child laid out nearest to the current item's offset.
		View child = null;
		// Page n starts at paddingLeft + n × (content width + page margin): width 1080, no
		// padding, margin 20 and current item 2 give 2200.
		int pageLeft = getPaddingLeft() + getCurrentItem()
				* (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin());
		int bestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < getChildCount(); i++) {
			View candidate = getChildAt(i);
			// Decor views are not pages, so they are skipped.
			if (((LayoutParams) candidate.getLayoutParams()).isDecor) {
				continue;
			}
			int distance = Math.abs(candidate.getLeft() - pageLeft);
			if (distance < bestDistance) {
				bestDistance = distance;
				child = candidate;
			}
		}
		if (child != null){
			// The chosen child is measured with the pager's own specs, so an AT_MOST or
			// UNSPECIFIED height lets it report its natural height.
			child.measure(widthMeasureSpec, heightMeasureSpec);
		}
		int height = measureHeight(heightMeasureSpec,child);
		int width = getMeasuredWidth();
		 setMeasuredDimension(width, height);
	}
	
	 // 高度随当前页的子 View 自适应
	 private int measureHeight(int measureSpec, View view) {
	        int result = 0;
	        int specMode = MeasureSpec.getMode(measureSpec);
	        int specSize = MeasureSpec.getSize(measureSpec);
	        // An exact spec wins, otherwise the given child's height is used and capped for AT_MOST. With
	        // no child and no exact spec, the height is 0.
	        if (specMode == MeasureSpec.EXACTLY) {
	            result = specSize;
	        } else {
	            if (view != null) {
	                result = view.getMeasuredHeight();
	            }
	            if (specMode == MeasureSpec.AT_MOST) {
	                result = Math.min(result, specSize);
	            }
	        }
	        return result;
	    }
}

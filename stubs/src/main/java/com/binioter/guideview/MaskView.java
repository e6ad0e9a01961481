// Stand-in for GuideView: draws the dimming mask with a clear hole and lays the component views out around the hole.
package com.binioter.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

class MaskView extends ViewGroup {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mGraphStyle;
    private final int mCorner;
    private final Rect mTarget = new Rect();

    MaskView(Context context, int alpha, int graphStyle, int corner) {
        super(context);
        mGraphStyle = graphStyle;
        mCorner = corner;
        mMaskPaint.setColor(Color.argb(alpha, 0, 0, 0));
        mHolePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setClickable(true);
    }

    void setTargetRect(Rect rect) {
        mTarget.set(rect);
    }

    void addComponent(View view, Component component) {
        view.setTag(component);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Component component = (Component) child.getTag();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x;
            int y;
            int anchor = component.getAnchor();
            if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
                x = anchor == Component.ANCHOR_LEFT ? mTarget.left - w : mTarget.right;
                y = fit(component.getFitPosition(), mTarget.top, mTarget.bottom, h);
            } else {
                x = fit(component.getFitPosition(), mTarget.left, mTarget.right, w);
                if (anchor == Component.ANCHOR_TOP) {
                    y = mTarget.top - h;
                } else if (anchor == Component.ANCHOR_OVER) {
                    y = mTarget.top;
                } else {
                    y = mTarget.bottom;
                }
            }
            x += Math.round(component.getXOffset() * density);
            y += Math.round(component.getYOffset() * density);
            child.layout(x, y, x + w, y + h);
        }
    }

    /** Start of a span of size along [start, end]: aligned to its start, centre or end. */
    private static int fit(int fitPosition, int start, int end, int size) {
        if (fitPosition == Component.FIT_CENTER) {
            return (start + end - size) / 2;
        }
        if (fitPosition == Component.FIT_END) {
            return end - size;
        }
        return start;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
        if (mGraphStyle == Component.CIRCLE) {
            float radius = Math.max(mTarget.width(), mTarget.height()) / 2f;
            canvas.drawCircle(mTarget.exactCenterX(), mTarget.exactCenterY(), radius, mHolePaint);
        } else {
            canvas.drawRoundRect(new RectF(mTarget), mCorner, mCorner, mHolePaint);
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }
}

/*
 * Draws the picture through a clip path so it appears as a circle or a rounded rectangle. The path
 * is rebuilt in onDraw on every pass from three fields: the shape, the radius and the corner mask.
 * setShapeType, setRadius and setCorners update those fields and then call invalidate, so a change
 * shows on the next draw. The clip is applied only around the ImageView's own drawing, and the
 * canvas state is restored afterwards.
 */
package com.zg.android_utils.util_common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView that clips its picture: shape 1 is a circle, shape 2 a rounded rectangle with the
 * given radius. setCorners limits the rounding to some corners (1 top-left, 2 top-right,
 * 4 bottom-left, 8 bottom-right; 0 means all) and turns on rounded-rectangle clipping.
 */
public class EaseImageView extends ImageView {

    public static final int SHAPE_NONE = 0;
    public static final int SHAPE_ROUND = 1;
    public static final int SHAPE_RECTANGLE = 2;

    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;

    /**
     * SHAPE_NONE draws the image unclipped. SHAPE_RECTANGLE with a radius of 0 clips to the plain
     * view bounds.
     */
    private int shapeType = SHAPE_NONE;
    private float radius;
    /**
     * This is a bit mask of the CORNER_ flags, and 0 means every corner. For example, 9 (1 | 8)
     * rounds only the top-left and bottom-right corners.
     */
    private int corners;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCorners(int corners) {
        this.corners = corners;
        if (shapeType == SHAPE_NONE) {
            shapeType = SHAPE_RECTANGLE;
        }
        // A radius that is not positive is replaced by 6dp, so setCorners always gives a visible
        // rounding. A radius set after this call still replaces it.
        if (radius <= 0) {
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is nothing to clip before layout gives the view a size, so this case draws
        // normally.
        if (shapeType == SHAPE_NONE || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (shapeType == SHAPE_ROUND) {
            // The circle is centred in the view, and its radius is half the shorter side. A
            // 200x100 view gets a circle of radius 50 at (100, 50).
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            float tl = corner(CORNER_TOP_LEFT), tr = corner(CORNER_TOP_RIGHT);
            float bl = corner(CORNER_BOTTOM_LEFT), br = corner(CORNER_BOTTOM_RIGHT);
            // addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so br comes before bl here.
            clipPath.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so drawing that happens after onDraw is
        // not clipped.
        canvas.restoreToCount(save);
    }

    private float corner(int flag) {
        return corners == 0 || (corners & flag) != 0 ? radius : 0;
    }
}

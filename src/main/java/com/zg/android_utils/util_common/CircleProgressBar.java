/*
 * Draws a circular countdown indicator: a filled inner disc, a ring around it, and a coloured arc
 * starting at twelve o'clock whose sweep comes from a remaining-time value. The constructor reads
 * colours, radii, bar width and maximum from XML attributes. initView then derives the centre and
 * arc rectangle that onMeasure and onDraw both rely on. Callers drive it by calling updateProgress
 * repeatedly; each call recomputes the sweep and requests a redraw.
 */
package com.zg.android_utils.util_common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zg.basis_function_api.R;

import util.LogUtil;
import util.WindowUtils;

public class CircleProgressBar extends View {
    private Paint mPaint;
    private int progress_color = 0;//进度颜色
    private int inside_color = 0;//内圆颜色
    private int outside_color = 0;//外圆颜色
    //按角度走
    private float progress = 0;
    //0~max
    private int max = 100;
    private Context context;

    //外圆半径
    private int outside_radius;

    //内圆半径
    private int inside_radius;

    //进度条的宽度
    private float stroke_width;

    //间距
    private float out_in_side_width;

    /**
     * Centre point in pixels, which is also half the measured width and height.
     */
    private float center_X, center_Y;

    /**
     * Square whose inscribed circle runs midway through the ring; the ring and the progress arc
     * share it.
     */
    private RectF rectProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CircleProgressBar, defStyleAttr, 0);

        progress_color = typedArray.getColor(R.styleable.CircleProgressBar_progressColor, 0xffff0000);
        inside_color = typedArray.getColor(R.styleable.CircleProgressBar_insideColor, 0);
        outside_color = typedArray.getColor(R.styleable.CircleProgressBar_outsideColor, 0xff888888);
        outside_radius = (int) typedArray.getDimension(R.styleable.CircleProgressBar_outsideRadius, WindowUtils.dp2px(44));
        inside_radius = (int) typedArray.getDimension(R.styleable.CircleProgressBar_insideRadius, WindowUtils.dp2px(43));
        stroke_width = (int) typedArray.getDimension(R.styleable.CircleProgressBar_progressBarWidth, WindowUtils.dp2px(2));
        // The attribute is scaled by 1000 so that max is in the same unit as updateProgress's
        // millisecond input; the default 100 gives 100000.
        max = typedArray.getInteger(R.styleable.CircleProgressBar_progressMax, 100) * 1000;

        out_in_side_width = (outside_radius - inside_radius) * 1f;

        typedArray.recycle();

        initView();
    }

    //初始化
    public void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        progress = 0;

        // With the defaults (44dp, 43dp, 2dp) this is 44 + (2 - 1) = 45dp, so the view is 90dp
        // across. The arc radius of 43.5dp plus half its 2dp stroke reaches 44.5dp, inside the
        // bounds.
        center_X = outside_radius + (stroke_width - (out_in_side_width));
        center_Y = outside_radius + (stroke_width - (out_in_side_width));

        //进度rect
        rectProgress = new RectF(center_X - (inside_radius + out_in_side_width / 2), center_Y - (inside_radius + out_in_side_width / 2)
                , center_X + (inside_radius + out_in_side_width / 2), center_Y + (inside_radius + out_in_side_width / 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces what super measured with a fixed size from the geometry, so layout constraints
        // do not change it.
        setMeasuredDimension((int) (2 * center_X), (int) (2 * center_Y));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画内圆
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(inside_color);
        canvas.drawCircle(center_X, center_Y, inside_radius, mPaint);

        //画外框
        mPaint.setColor(outside_color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(out_in_side_width);
        // Stroked with the gap width on a circle midway between the two radii, so it fills the
        // band from inside_radius to outside_radius.
        canvas.drawArc(rectProgress, 0, 360, false, mPaint);

        //画进度
        mPaint.setColor(progress_color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke_width);

        //-90起始度数
        //  -90是12钟方向
        canvas.drawArc(rectProgress, -90, progress, false, mPaint);
    }

    /**
     * Converts remaining time to degrees: with max 100000, 50000 ms gives 50000 / 100000 * 360 =
     * 180, a half circle that shrinks as the time runs down.
     */
    public void updateProgress(long millisUntilFinished) {
        //毫秒换算成角度
        progress = millisUntilFinished / (float) max * 360;
        LogUtil.e("progress", "progress=" + progress + "||millisUntilFinished=" + millisUntilFinished + "||max=" + max);
        invalidate();
    }
}

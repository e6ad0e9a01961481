/*
 * Draws a three-stop slider and maps touches to a grade from 1 to 3. The thumb follows the finger
 * on down and move, and only on release is the listener told the font size for the chosen grade.
 * Stops are spaced evenly across the width inside a 24dp inset. Grade indexes FONT_SIZES
 * one-based, so labels, drawing and nearestGrade all depend on that array's length.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字体大小滑杆：三档（1 标准 16sp，2 大 18sp，3 特大 20sp），点击或拖动到最近的一档
 */
public class FontSettingView extends View {

    /**
     * One entry per grade; the labels array in onDraw must have at least as many entries.
     */
    private static final float[] FONT_SIZES = {16, 18, 20};

    public interface OnFontChangeListener {
        void onFontChange(float size);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One-based; FONT_SIZES[grade - 1] is the size reported to the listener.
     */
    private int grade = 1;
    private OnFontChangeListener onFontChangeListener;

    public FontSettingView(Context context) {
        this(context, null);
    }

    public FontSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#C4C8CE"));
        linePaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.parseColor("#3E7EFF"));
        textPaint.setColor(Color.parseColor("#1F2329"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnFontChangeListener(OnFontChangeListener onFontChangeListener) {
        this.onFontChangeListener = onFontChangeListener;
    }

    /**
     * 设置当前档位 1-3
     */
    public void setSliderGrade(int grade) {
        // Clamps out-of-range input, so 0 becomes 1 and 5 becomes 3, then redraws without
        // notifying the listener.
        this.grade = Math.max(1, Math.min(FONT_SIZES.length, grade));
        invalidate();
    }

    private float padding() {
        return 24 * getResources().getDisplayMetrics().density;
    }

    /**
     * For a view 348px wide at density 1, padding is 24 and the span is 300, so the stops fall at
     * x 24, 174 and 324.
     */
    private float gradeX(int index) {
        float width = getWidth() - 2 * padding();
        return padding() + width * index / (FONT_SIZES.length - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a height of 72dp, bounded by the parent's spec; the width takes the size the
        // parent offers.
        int height = (int) (72 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float lineY = getHeight() * 0.65f;
        canvas.drawLine(gradeX(0), lineY, gradeX(FONT_SIZES.length - 1), lineY, linePaint);
        String[] labels = {"标准", "大", "特大"};
        for (int i = 0; i < FONT_SIZES.length; i++) {
            float x = gradeX(i);
            canvas.drawLine(x, lineY - 6 * density, x, lineY + 6 * density, linePaint);
            canvas.drawText(labels[i], x, lineY - 16 * density, textPaint);
        }
        // The thumb sits on the stop for the current grade.
        canvas.drawCircle(gradeX(grade - 1), lineY, 10 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setSliderGrade(nearestGrade(event.getX()));
                return true;
            // Snaps once more to the release point before reporting, so the listener gets the stop
            // nearest to where the finger lifted.
            case MotionEvent.ACTION_UP:
                setSliderGrade(nearestGrade(event.getX()));
                if (onFontChangeListener != null) {
                    onFontChangeListener.onFontChange(FONT_SIZES[grade - 1]);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int nearestGrade(float x) {
        int nearest = 0;
        for (int i = 1; i < FONT_SIZES.length; i++) {
            // The strict comparison keeps the lower grade on a tie. With the layout above, x 100
            // gives distances 76, 74 and 224, which picks index 1, returned as grade 2.
            if (Math.abs(gradeX(i) - x) < Math.abs(gradeX(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest + 1;
    }
}

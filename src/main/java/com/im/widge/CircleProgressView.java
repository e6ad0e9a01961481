/*
 * Draws a circular progress ring. setProgress clamps and stores a percentage, and onDraw paints a
 * full ring with a coloured arc over it whose sweep grows with that percentage.
 */
package com.im.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round upload/download progress indicator: a grey ring with a blue arc for the percentage done.
 */
public class CircleProgressView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels in screen pixels, e.g. 6 px at density 2.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(stroke);
        ring.setColor(Color.parseColor("#80FFFFFF"));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setColor(Color.parseColor("#4498F0"));
    }

    public int getProgress() {
        return progress;
    }

    /** @param progress 0..100 */
    public void setProgress(int progress, boolean redraw) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0. With redraw false the
        // view waits for the next invalidate before it shows the value.
        this.progress = Math.max(0, Math.min(100, progress));
        if (redraw) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes are centred on the oval's outline, so insetting by the stroke width keeps the
        // stroke inside the view.
        float inset = ring.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, ring);
        // Starts at the top (-90 degrees) and sweeps clockwise; progress 25 gives a 90 degree
        // quarter arc.
        canvas.drawArc(bounds, -90, 360f * progress / 100f, false, arc);
    }
}

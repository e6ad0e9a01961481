/*
 * Draws fifteen bars mirrored around the vertical centre, tallest in the middle and shorter
 * towards the edges, all scaled by the volume set with setVolume.
 */
package com.im.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording level: vertical bars around the centre whose height follows the volume (0..200).
 */
public class VoiceLineView extends View {
    private static final int BARS = 15;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#4498F0"));
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(200, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) BARS;
        float mid = getHeight() / 2f;
        for (int i = 0; i < BARS; i++) {
            // 0 for the middle bar (index 7), rising to 1 for the outermost bars.
            float distance = Math.abs(i - BARS / 2) / (float) (BARS / 2);
            // With height 100 and volume 200, the middle bar spans the full height and the end
            // bars 30; bars never shrink below 4 px tall.
            float half = Math.max(2f, mid * (volume / 200f) * (1f - 0.7f * distance));
            // Each bar fills the middle 40% of its slot.
            canvas.drawRect(i * slot + slot * 0.3f, mid - half, i * slot + slot * 0.7f, mid + half, paint);
        }
    }
}

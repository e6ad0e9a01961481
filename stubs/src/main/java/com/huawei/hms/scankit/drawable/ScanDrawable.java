// Stand-in for Huawei ScanKit's ScanDrawable: a scan line that sweeps down its bounds while started.
package com.huawei.hms.scankit.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class ScanDrawable extends Drawable implements Animatable {
    private static final long SWEEP_MILLIS = 2000;
    private static final long FRAME_MILLIS = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private long mStartTime;
    private boolean mRunning;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
            if (mRunning) {
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
            }
        }
    };

    public ScanDrawable(Resources resources) {
        mPaint.setColor(0xFF2F9BFF);
        mLineHeight = 2 * resources.getDisplayMetrics().density;
    }

    @Override
    public void start() {
        if (!mRunning) {
            mRunning = true;
            mStartTime = SystemClock.uptimeMillis();
            scheduleSelf(mTick, SystemClock.uptimeMillis() + FRAME_MILLIS);
        }
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(mTick);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mRunning) {
            return;
        }
        float fraction = ((SystemClock.uptimeMillis() - mStartTime) % SWEEP_MILLIS) / (float) SWEEP_MILLIS;
        float y = getBounds().top + fraction * getBounds().height();
        canvas.drawRect(getBounds().left, y, getBounds().right, y + mLineHeight, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

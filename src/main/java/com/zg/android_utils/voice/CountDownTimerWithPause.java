package com.zg.android_utils.voice;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Timer over a fixed length that can be paused and resumed. Both callbacks get the time counted
 * so far, in milliseconds: onTick every interval, onFinish once the full length has run.
 */
public abstract class CountDownTimerWithPause {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long elapsedBeforeRun;
    private long runStartedAt;
    private boolean running;
    private boolean finished;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long elapsed = elapsed();
            if (elapsed >= millisInFuture) {
                running = false;
                finished = true;
                onFinish(millisInFuture);
                return;
            }
            onTick(elapsed);
            long delay = Math.min(countDownInterval, millisInFuture - elapsed);
            handler.postDelayed(this, Math.max(1, delay));
        }
    };

    public CountDownTimerWithPause(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = Math.max(1, countDownInterval);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish(long millisUntilFinished);

    /**
     * Starts, or resumes after stop().
     */
    public synchronized void start() {
        if (running || finished) {
            return;
        }
        running = true;
        runStartedAt = SystemClock.elapsedRealtime();
        handler.post(tick);
    }

    /**
     * Pauses, keeping the time counted so far.
     */
    public synchronized void stop() {
        if (!running) {
            return;
        }
        elapsedBeforeRun = elapsed();
        running = false;
        handler.removeCallbacks(tick);
    }

    public synchronized void cancel() {
        running = false;
        finished = true;
        handler.removeCallbacks(tick);
    }

    private long elapsed() {
        return elapsedBeforeRun + (running ? SystemClock.elapsedRealtime() - runStartedAt : 0);
    }
}

package com.ss.union.game.sdk.framework.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Counts down on the main thread: one tick per interval with the count left (count, count-1, ...
 * 1), then onFinish; cancel stops it. A count of 0 or less finishes at once.
 */
public class CountDownTimer implements Runnable {

    public interface TickListener {
        void onTick(long remaining);

        void onFinish();
    }

    /**
     * Bound to the main looper, so onTick and onFinish always run on the main thread, whatever
     * thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long intervalMs;
    private final TickListener listener;
    private long remaining;

    private CountDownTimer(long count, long intervalMs, TickListener listener) {
        this.remaining = count;
        this.intervalMs = intervalMs;
        this.listener = listener;
    }

    public static CountDownTimer create(long count, long interval, TimeUnit unit, TickListener listener) {
        return new CountDownTimer(count, unit.toMillis(interval), listener);
    }

    public CountDownTimer start() {
        // Posted with no delay, so the first tick comes at once. With count 3 and 1 s, the ticks
        // are 3, 2, 1 and onFinish comes about 3 s after start.
        handler.post(this);
        return this;
    }

    public void cancel() {
        // Removes the pending run only; the listener is not told.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (remaining <= 0) {
            listener.onFinish();
            return;
        }
        listener.onTick(remaining--);
        handler.postDelayed(this, intervalMs);
    }
}

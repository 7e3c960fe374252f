/*
 * Pausable countdown driven by a main-looper Handler. On each tick and on pause, it subtracts the
 * uptime since resumedAt from remaining. start reports the remaining time at once and schedules
 * ticks. pause keeps remaining for the next start. cancel sets it to zero, so a later start does
 * nothing.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 可暂停的倒计时：在主线程按间隔回调剩余时间，到时回调结束。
 */
public class CountdownTimer {

    public interface Listener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long interval;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private long resumedAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Subtracting the real elapsed time keeps late handler posts from making the count
            // drift. Resetting resumedAt stops the next tick from counting the same time twice.
            remaining -= now - resumedAt;
            resumedAt = now;
            if (remaining <= 0) {
                remaining = 0;
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(remaining);
            }
            // The delay is capped by remaining, so the last tick lands at the end. With 2500 ms
            // and an interval of 1000, ticks report 2500, 1500 and 500, then the timer finishes.
            handler.postDelayed(this, Math.min(interval, remaining));
        }
    };

    public CountdownTimer(long millisInFuture, long interval, Listener listener) {
        this.remaining = millisInFuture;
        this.interval = interval;
        this.listener = listener;
    }

    /** 开始或从暂停处继续。 */
    public void start() {
        if (running || remaining <= 0) {
            return;
        }
        running = true;
        resumedAt = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onTick(remaining);
        }
        handler.postDelayed(tick, Math.min(interval, remaining));
    }

    public void pause() {
        if (!running) {
            return;
        }
        handler.removeCallbacks(tick);
        remaining -= SystemClock.uptimeMillis() - resumedAt;
        running = false;
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        remaining = 0;
    }
}

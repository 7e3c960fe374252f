/*
 * Schedules tasks on the main looper through one shared handler; remove cancels by the same
 * Runnable instance that was posted, so callers must keep that reference.
 */
package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程上的定时任务。
 */
public class MainThreadHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            HANDLER.postDelayed(task, delayMillis);
        }
    }

    public static void remove(Runnable task) {
        if (task != null) {
            HANDLER.removeCallbacks(task);
        }
    }
}

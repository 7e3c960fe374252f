/*
 * Offers a shared cached pool for background work and a main-looper handler for UI work;
 * executeDelayed combines them by waiting on the main handler, then handing the task to the pool.
 */
package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池与主线程：任务在后台线程或主线程执行。
 */
public class ThreadUtils {
    /**
     * A cached pool creates threads as needed and reuses idle ones, so submitted tasks do not wait
     * for one another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        if (runnable != null) {
            EXECUTOR.execute(runnable);
        }
    }

    public static void runOnWorker(Runnable runnable) {
        execute(runnable);
    }

    /** 已在主线程时立即执行，否则投递到主线程。 */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            MAIN.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Cancels only tasks not yet run, matched by the same Runnable instance; it cannot cancel the
     * wrapper that executeDelayed posts.
     */
    public static void removeFromMainThread(Runnable runnable) {
        if (runnable != null) {
            MAIN.removeCallbacks(runnable);
        }
    }

    /** 延时后在后台线程执行。 */
    public static void executeDelayed(final Runnable runnable, long delayMillis) {
        if (runnable != null) {
            MAIN.postDelayed(new Runnable() {
                @Override
                public void run() {
                    execute(runnable);
                }
            }, delayMillis);
        }
    }
}

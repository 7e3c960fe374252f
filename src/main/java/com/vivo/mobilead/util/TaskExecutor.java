/*
 * One main-looper handler sits behind a single shared instance; both methods ignore null and
 * differ only in whether a call made on the main thread runs at once.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 把回调交给主线程执行。
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /** 在主线程执行：已在主线程时立即执行，否则投递。 */
    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Running inline keeps main-thread callers synchronous; queued tasks run after the current
        // message finishes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** 投递到主线程稍后执行。 */
    public void post(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }
}

package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs UI work on the main thread, and only while the context's activity is alive.
 */
public class ThreadUtils2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs the task now when on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable task, Context context) {
        if (task == null || isContextInvalid(context)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /**
     * Posts the task to the main thread.
     */
    public static void post(Runnable task, Context context) {
        if (task == null || isContextInvalid(context)) {
            return;
        }
        MAIN.post(task);
    }

    public static void safeShow(Runnable task, Context context) {
        runOnUiThread(task, context);
    }

    /**
     * True when there is no context, or its activity is finishing or destroyed.
     */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /** True when the activity is there and neither finishing nor destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !isContextInvalid(activity);
    }
}

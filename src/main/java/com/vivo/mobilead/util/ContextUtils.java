/*
 * Tells whether a Context can still host a dialog by resolving it to an Activity and checking that
 * Activity's state. safeShow runs its callback only in that case.
 */
package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.error2.ActivityUtils;

/**
 * 弹窗所依附的 Context 是否仍可用（所在 Activity 未结束、未销毁）。
 */
public class ContextUtils {

    public static boolean isValid(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = ActivityUtils.getActivity(context);
        // A context with no Activity behind it counts as valid; only a finishing or destroyed
        // Activity is rejected.
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    /** Context 可用时显示。 */
    public static void safeShow(ShowCallback callback, Context context) {
        if (callback != null && isValid(context)) {
            callback.run();
        }
    }
}

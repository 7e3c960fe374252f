/*
 * Finds the Activity behind a Context and acts on it: lookup, a fallback to the given Context, and
 * finishing.
 */
package com.vivo.mobilead.unified.base.error2;

import app.image.ActivityUtil;

import android.app.Activity;
import android.content.Context;

/**
 * 由任意 Context 找到其所在的 Activity。
 */
public class ActivityUtils {

    /** 沿 ContextWrapper 链找 Activity，找不到为 null（{@link ActivityUtil#unwrapActivity}）。 */
    public static Activity getActivity(Context context) {
        return ActivityUtil.unwrapActivity(context);
    }

    /** 所在的 Activity，找不到时用原 Context。 */
    public static Context getActivityContext(Context context) {
        Activity activity = getActivity(context);
        // Never null for a non-null context, since it falls back to the context given.
        return activity != null ? activity : context;
    }

    /** 宿主（弹窗所依附）的 Context。 */
    public static Context getHostContext(Context context) {
        // Same result as getActivityContext.
        return getActivityContext(context);
    }

    public static void finishActivity(Context context) {
        Activity activity = getActivity(context);
        // No-op when no Activity is found or it is already finishing, so a second call does
        // nothing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}

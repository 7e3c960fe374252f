package com.vivo.mobilead.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.manager.GalbeTecHelper;

/**
 * The process the SDK runs in.
 */
public class ProcessUtils {

    /** 1 in the app's main process, 2 in another of its processes. */
    public static int getProcessType() {
        Context context = GalbeTecHelper.from().getContext();
        if (context == null || Build.VERSION.SDK_INT < 28) {
            return 1;
        }
        String name = Application.getProcessName();
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName()) ? 1 : 2;
    }

    /** The straight distance between two screen points. */
    public static double computeDistance(float x1, float y1, float x2, float y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /** Whether the point lies within the circle (its edge included). */
    public static boolean isInsideCircle(float x, float y, float centerX, float centerY, float radius) {
        return computeDistance(x, y, centerX, centerY) <= radius;
    }

    /** The key's hash as hex text ("" for no key). */
    public static String hashOf(String key) {
        return key == null ? "" : Integer.toHexString(key.hashCode());
    }

    /** A view visibility (View.VISIBLE, INVISIBLE or GONE) as text for a report. */
    public static String formatVisibility(int visibility) {
        return String.valueOf(visibility);
    }
}

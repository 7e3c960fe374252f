package com.vivo.mobilead.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.mobilead.manager.GalbeTecHelper;

/**
 * 设备屏幕信息。
 */
public class SystemInfoUtils {

    /** 异形（长宽比大于 2 的全面屏）屏幕。 */
    public static boolean isSpecialScreen(Context context) {
        if (context == null) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && longSide > shortSide * 2;
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Of the SDK's application context. */
    public static int getScreenWidth() {
        return getScreenWidth(GalbeTecHelper.from().getContext());
    }

    public static int getScreenHeight() {
        return getScreenHeight(GalbeTecHelper.from().getContext());
    }

    /** 平板：最小宽度不小于 600dp。 */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The host app's version, as reported with each event. */
    public static final AppInfo info = new AppInfo();

    public static class AppInfo {
        public int getVersionCode() {
            return GalbeTecHelper.from().getVersionCode();
        }
    }

    /** 1 phone, 2 tablet (smallest width of 600dp or more). */
    public static int getDeviceType() {
        Context context = GalbeTecHelper.from().getContext();
        if (context == null) {
            return 1;
        }
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
    }

    private static final String SESSION_ID = java.util.UUID.randomUUID().toString();

    /** This process's session id, one for the app's run. */
    public static String getSessionId() {
        return SESSION_ID;
    }

    /** The app id the SDK was initialised with. */
    public static String getAppId() {
        return GalbeTecHelper.from().getAppId();
    }

    /** Screens wider than 1080 px. */
    public static boolean isHighResolution(Context context) {
        return getScreenWidth(context) > 1080;
    }
}

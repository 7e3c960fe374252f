/*
 * A small wrapper bound to the one context given to from, and each call builds a new one. A null
 * context makes both getters return empty strings instead of throwing.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The package name and version of an app context.
 */
public class AppUtils {
    private final Context context;

    private AppUtils(Context context) {
        this.context = context;
    }

    public static AppUtils from(Context context) {
        return new AppUtils(context);
    }

    public String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    public String getVersionName() {
        if (context == null) {
            return "";
        }
        try {
            // Flags 0 ask only for basic package info; a missing package throws and is caught
            // below.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName also becomes an empty string, so this getter never returns null.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}

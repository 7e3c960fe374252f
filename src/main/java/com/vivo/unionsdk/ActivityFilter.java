package com.vivo.unionsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Which activities the SDK follows: the account manager keeps track of every activity of the game that has
 * a name; the foreground tracker tells the game's main activity (its launcher activity) from the others.
 */
public class ActivityFilter {

    public static boolean isTrackedActivity(String className) {
        return !TextUtils.isEmpty(className);
    }

    public static boolean isMainActivity(String className) {
        Context context = SdkGlobals.appContext;
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName main = launch != null ? launch.getComponent() : null;
        return main != null && className.equals(main.getClassName());
    }
}

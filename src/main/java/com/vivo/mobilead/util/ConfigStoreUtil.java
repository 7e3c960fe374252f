package com.vivo.mobilead.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the title and description an ad position's config names, in the app's preferences.
 */
public class ConfigStoreUtil {

    private static final String PREFS = "vivo_ad_config";

    /**
     * Nothing is kept before the SDK has a context.
     */
    public static void save(Context context, String title, String desc, String extra) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString("title", title);
        editor.putString("desc", desc);
        editor.putString("extra", extra);
        editor.apply();
    }
}

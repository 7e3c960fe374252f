/*
 * Keeps boolean flags in one private preferences file opened through AppController's application
 * context, so AppController.init must have run before any call. putBoolean saves with apply: later
 * reads see the value at once, while the disk write happens in the background.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.ext.lifecycle.AppController;

/**
 * Small persistent flags of the app, kept in its SharedPreferences.
 */
public class KeyValueStore {

    private static final String PREFS_NAME = "key_value_store";

    private static SharedPreferences prefs() {
        return AppController.getInstance().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }
}

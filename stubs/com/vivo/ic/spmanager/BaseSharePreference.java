package com.vivo.ic.spmanager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the vivo base library's preference wrapper: a named SharedPreferences file,
 * with the getters and setters its subclasses call.
 */
public class BaseSharePreference {

    private SharedPreferences sharedPreferences;

    protected void init(Context context, String name, boolean multiProcess) {
        sharedPreferences = context.getSharedPreferences(name,
                multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}

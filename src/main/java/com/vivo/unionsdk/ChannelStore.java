/*
 * Keeps the channel, its status, a uuid, the last update time and named boolean flags in one
 * private preferences file, through a process-wide singleton. Writes use apply, so they are queued
 * and visible to reads in this process at once. Each getter returns a fixed default when nothing
 * was saved: null for strings, 0 for numbers, and false for isEnabled.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** Channel and SDK flags kept between runs (one preferences file). */
public class ChannelStore {
    private static ChannelStore instance;
    private final SharedPreferences prefs;

    private ChannelStore(Context context) {
        prefs = context.getSharedPreferences("union_channel_store", Context.MODE_PRIVATE);
    }

    /**
     * The lock makes the first call build the only instance. Later calls return it and ignore
     * their context argument.
     */
    public static synchronized ChannelStore getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelStore(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Same as getBoolean with a default of false, so a flag that was never written counts as off.
     */
    public boolean isEnabled(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getChannel() {
        return prefs.getString("channel", null);
    }

    public void saveChannel(String channel) {
        prefs.edit().putString("channel", channel).apply();
    }

    /** The name of the channel the game was installed from (the saved channel). */
    public String getChannelName() {
        return getChannel();
    }

    public int getStatus() {
        // 0 until setStatus has stored a value.
        return prefs.getInt("channel_status", 0);
    }

    public void setStatus(int status) {
        prefs.edit().putInt("channel_status", status).apply();
    }

    public String getUuid() {
        return prefs.getString("uuid", null);
    }

    public void saveUuid(String uuid) {
        prefs.edit().putString("uuid", uuid).apply();
    }

    public long getLastUpdate() {
        // 0 means no update time has been saved yet.
        return prefs.getLong("last_update", 0L);
    }

    public void setLastUpdate(long time) {
        prefs.edit().putLong("last_update", time).apply();
    }
}

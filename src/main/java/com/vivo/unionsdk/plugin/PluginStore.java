/*
 * Keeps one plugin record as JSON in private preferences behind a process-wide singleton.
 * getPlugin filters out a disabled record, while getPluginInfo and contains do not.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** The dynamic client plugin installed on this device (kept as JSON in preferences). */
public class PluginStore {
    private static PluginStore instance;
    private final SharedPreferences prefs;

    private PluginStore(Context context) {
        prefs = context.getSharedPreferences("union_plugin_store", Context.MODE_PRIVATE);
    }

    public static synchronized PluginStore getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the singleton does not keep an activity alive.
            instance = new PluginStore(context.getApplicationContext());
        }
        return instance;
    }

    public PluginInfo getPluginInfo() {
        return PluginInfo.fromJson(prefs.getString("plugin", null));
    }

    /** The installed plugin, when it is enabled. */
    public PluginInfo getPlugin() {
        PluginInfo info = getPluginInfo();
        return info != null && info.enabled ? info : null;
    }

    public void save(PluginInfo info) {
        // apply writes to disk asynchronously, but later reads see the new value at once.
        prefs.edit().putString("plugin", PluginInfo.toJson(info)).apply();
    }

    public boolean contains(String pluginName) {
        PluginInfo info = getPluginInfo();
        // TextUtils.equals treats two nulls as equal, so contains(null) is true for a stored
        // record with no name.
        return info != null && TextUtils.equals(info.pluginName, pluginName);
    }
}

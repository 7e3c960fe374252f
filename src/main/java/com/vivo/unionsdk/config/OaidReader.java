/*
 * Reads and writes string values in the private preferences file union_config_cache. read returns
 * the stored value or the caller's default, and save writes a whole map through one editor.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The cached server configuration, kept as name/value pairs in preferences.
 */
public class OaidReader {

    private final SharedPreferences prefs;

    public OaidReader(Context context) {
        prefs = context.getSharedPreferences("union_config_cache", Context.MODE_PRIVATE);
    }

    public String read(String name, String defaultValue) {
        return prefs.getString(name, defaultValue);
    }

    public void save(Map<String, String> values) {
        SharedPreferences.Editor editor = prefs.edit();
        // Keys missing from the map keep their stored values; a null value removes its key, as
        // Editor.putString defines.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply updates memory at once and writes to disk later, so a following read sees the
        // values.
        editor.apply();
    }
}

/*
 * Null-tolerant readers of single JSONObject fields: each returns a fixed default (null, 0, 0L or
 * false) when the object is null, and otherwise the org.json opt call with that same default for a
 * missing key.
 */
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

public class JsonParser {

    public static String getString(JSONObject json, String name) {
        return json == null ? null : json.optString(name, null);
    }

    public static int getInt(JSONObject json, String name) {
        return json == null ? 0 : json.optInt(name, 0);
    }

    public static long getLong(JSONObject json, String name) {
        return json == null ? 0L : json.optLong(name, 0L);
    }

    public static boolean getBoolean(JSONObject json, String name) {
        return json != null && json.optBoolean(name, false);
    }

    public static JSONObject getJSONObject(JSONObject json, String name) {
        return json == null ? null : json.optJSONObject(name);
    }
}

/*
 * Static pass-throughs from the plugin loader's method names to JsonParserUtil. Each returns
 * whatever the matching JsonParserUtil call returns, so handling of null objects and missing keys
 * is decided there.
 */
package com.vivo.adloadsdk;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The plugin loader's names for reading JSON fields; hands on to JsonParserUtil.
 */
public class JsonUtils {

    /**
     * Falls back to 0 through JsonParserUtil's two-argument getInt.
     */
    public static int getInt(String name, JSONObject object) {
        return JsonParserUtil.getInt(name, object);
    }

    public static int getInt(String name, JSONObject object, int defaultValue) {
        return JsonParserUtil.getInt(name, object, defaultValue);
    }

    public static long getLong(String name, JSONObject object, long defaultValue) {
        return JsonParserUtil.getLong(name, object, defaultValue);
    }

    public static String getString(String name, JSONObject object) {
        return JsonParserUtil.getString(name, object);
    }

    /**
     * The names differ across the two classes: getJsonArray maps to getJSONArray and getJsonObject
     * to getObject. Both give null for a null object or name.
     */
    public static JSONArray getJsonArray(String name, JSONObject object) {
        return JsonParserUtil.getJSONArray(name, object);
    }

    public static JSONObject getJsonObject(String name, JSONObject object) {
        return JsonParserUtil.getObject(name, object);
    }
}

/*
 * Null-tolerant typed readers over org.json. Each getter first checks for a null object or name,
 * then defers to a JSONObject opt method, which gives the default when the key is missing or its
 * value cannot be coerced. The short overloads fix the default at 0, 0L or 0.0f, and
 * getStringArray builds on getJSONArray.
 */
package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads typed values out of a JSONObject by key; a missing key, a null object or a value of
 * another type gives the default.
 */
public class JsonParserUtil {

    public static String getString(String name, JSONObject object) {
        // isNull is true both for an absent key and for JSON null, so a JSON null comes back as
        // null and never reaches optString.
        if (object == null || name == null || object.isNull(name)) {
            return null;
        }
        // Non-string values come back as text, so 5 gives "5".
        return object.optString(name, null);
    }

    public static int getInt(String name, JSONObject object) {
        return getInt(name, object, 0);
    }

    public static int getInt(String name, JSONObject object, int defaultValue) {
        if (object == null || name == null) {
            return defaultValue;
        }
        // optInt coerces numbers and numeric strings, so 3.9 gives 3 and "12" gives 12. Anything
        // else gives defaultValue.
        return object.optInt(name, defaultValue);
    }

    public static long getLong(String name, JSONObject object) {
        return getLong(name, object, 0L);
    }

    public static long getLong(String name, JSONObject object, long defaultValue) {
        if (object == null || name == null) {
            return defaultValue;
        }
        return object.optLong(name, defaultValue);
    }

    public static float getFloat(String name, JSONObject object) {
        return getFloat(name, object, 0.0f);
    }

    public static float getFloat(String name, JSONObject object, float defaultValue) {
        if (object == null || name == null) {
            return defaultValue;
        }
        // The value is read as a double and narrowed to float, so precision beyond float range is
        // lost.
        return (float) object.optDouble(name, defaultValue);
    }

    public static JSONObject getObject(String name, JSONObject object) {
        if (object == null || name == null) {
            return null;
        }
        return object.optJSONObject(name);
    }

    public static JSONArray getJSONArray(String name, JSONObject object) {
        if (object == null || name == null) {
            return null;
        }
        return object.optJSONArray(name);
    }

    public static List<String> getStringArray(String name, JSONObject object) {
        // The result is never null: a missing or non-array value gives an empty list.
        List<String> list = new ArrayList<>();
        JSONArray array = getJSONArray(name, object);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Numbers and booleans in the array are kept in their text form.
                String value = array.optString(i, null);
                if (value != null) {
                    list.add(value);
                }
            }
        }
        return list;
    }
}

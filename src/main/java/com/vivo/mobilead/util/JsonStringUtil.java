package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

/**
 * Reads a string field, with a default for a missing or empty one; hands on to JsonParserUtil.
 */
public class JsonStringUtil {

    public static String getString(String name, JSONObject object, String defaultValue) {
        String value = JsonParserUtil.getString(name, object);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}

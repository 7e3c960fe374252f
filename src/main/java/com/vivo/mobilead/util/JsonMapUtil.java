/*
 * Converts JSON text into nested Maps and Lists. The public toMap parses the text, the private
 * toMap walks an object's keys, and toValue recurses until the depth runs out; past that point
 * values stay raw JSONObject or JSONArray.
 */
package com.vivo.mobilead.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns a JSON object text into a map (nested objects and arrays too, down to a depth limit).
 */
public class JsonMapUtil {

    /**
     * The map, or null when the text is no JSON object.
     */
    public static Map<String, Object> toMap(String json, int maxDepth) {
        try {
            return toMap(new JSONObject(json), maxDepth);
        } catch (Exception e) {
            VADLog.print(e);
            return null;
        }
    }

    private static Map<String, Object> toMap(JSONObject object, int depth) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each object or array level uses up one unit of depth. With maxDepth 2, a top-level
            // field holding an object becomes a map, but the fields of that inner map keep their
            // raw JSON values.
            map.put(key, toValue(object.opt(key), depth - 1));
        }
        return map;
    }

    private static Object toValue(Object value, int depth) {
        if (depth <= 0) {
            return value;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value, depth);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.opt(i), depth - 1));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null only above the depth limit; at the limit it is
        // returned as it is.
        return value == JSONObject.NULL ? null : value;
    }
}

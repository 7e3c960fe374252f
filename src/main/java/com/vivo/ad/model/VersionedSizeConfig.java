/*
 * Reads a version (default 0), an integer array of sizes, a label and a priority (default 1) from
 * JSON. parseList turns a JSON array into a list of these configs. The sizes array goes through
 * the private parseIntArray, which gives null instead of an array whenever the value is missing or
 * cannot be read in full.
 */
package com.vivo.ad.model;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VersionedSizeConfig implements Serializable {
    private String label;
    private int priority;
    private int[] sizes;
    private int version;

    public VersionedSizeConfig(JSONObject jsonObject) {
        this.version = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 251), jsonObject, 0);
        // Can be null, and getSizes then returns null, so callers must check before indexing.
        this.sizes = parseIntArray(StringDecryptor.decode(new byte[0], 168), jsonObject);
        this.label = JsonParserUtil.getString(StringDecoder2.decode(new byte[0], 217), jsonObject);
        this.priority = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 216), jsonObject, 1);
    }

    /**
     * Returns null, not an empty list, for a null or empty array. Any element that throws while
     * parsing is dropped and the others keep their order.
     */
    public static List<VersionedSizeConfig> parseList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        List<VersionedSizeConfig> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                list.add(new VersionedSizeConfig(jsonArray.getJSONObject(i)));
            } catch (Throwable ignored) {

            }
        }
        return list;
    }

    /**
     * Reads the array only when the key is non-empty, the object is non-null and isNull(key) is
     * false. In org.json, isNull is true both for a missing key and for an explicit JSON null.
     */
    private int[] parseIntArray(String key, JSONObject jsonObject) {
        boolean hasValue = false;
        if (!TextUtils.isEmpty(key)) {
            if (!(jsonObject == null || jsonObject.isNull(key))) {
                hasValue = true;
            }
        }
        if (!hasValue) {
            return null;
        }
        // Any failure, such as the value not being an array or an element not convertible to int,
        // logs an error and returns null rather than a partial array. For example, [1, "x"] gives
        // null.
        try {
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            int[] values = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                values[i] = jsonArray.getInt(i);
            }
            return values;
        } catch (Exception e) {

            VADLog.e(StringDecoder2.decode(new byte[0], 149), StringDecryptor.decode(new byte[0], 129));
            return null;
        }
    }

    public String getLabel() {
        return this.label;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Returns the stored array itself, so writes by a caller change this object's sizes.
     */
    public int[] getSizes() {
        return this.sizes;
    }

    /**
     * Arrays.toString prints "null" when sizes is null, so this never throws on a missing array.
     */
    public String toString() {
        return StringDecoder2.decode(new byte[0], 104) + this.version + StringDecryptor.decode(new byte[0], 34) + Arrays.toString(this.sizes) + StringDecoder2.decode(new byte[0], 176) + this.label + '\'' + StringDecryptor.decode(new byte[0], 92) + this.priority + '}';
    }
}

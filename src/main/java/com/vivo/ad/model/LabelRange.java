/*
 * Holds a label together with the start and end positions it covers, all read from JSON. Start and
 * end default to 0 and are not checked against each other. A static helper turns a JSON array into
 * a list of these ranges.
 */
package com.vivo.ad.model;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LabelRange implements Serializable {
    private int end;
    private String label;
    private int start;

    public LabelRange(JSONObject jsonObject) {
        this.start = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 90), jsonObject, 0);
        this.end = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 142), jsonObject, 0);
        this.label = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 205), jsonObject);
    }

    /**
     * Returns null, not an empty list, for a null or empty array, so callers must check for null.
     * Any element that throws while parsing is dropped, so a non-empty array can still give an
     * empty list.
     */
    public static List<LabelRange> parseList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        List<LabelRange> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                list.add(new LabelRange(jsonArray.getJSONObject(i)));
            } catch (Throwable ignored) {

            }
        }
        return list;
    }

    public String getLabel() {
        return this.label;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public String toString() {
        return StringDecryptor.decode(new byte[0], 117) + this.start + StringDecoder2.decode(new byte[0], 112) + this.end + StringDecryptor.decode(new byte[0], 42) + this.label + '\'' + '}';
    }
}

/*
 * Holds a badge's count and label, both read once from a JSON object under decoded keys; it has no
 * setters and, unlike the other model classes here, is not Serializable.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class BadgeInfo {
    private int count;
    private String label;

    public BadgeInfo(JSONObject json) {
        this.count = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 208), json);
        this.label = JsonParserUtil.getString(StringDecoder.decryptString(new byte[0], 201), json);
    }

    public String getLabel() {
        return this.label;
    }

    public int getCount() {
        return this.count;
    }
}

/*
 * Holds three int settings read once from JSON in the constructor. With no setters, the values are
 * fixed after construction and exposed only through the getters.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdRule implements Serializable {
    private int intervalSeconds;
    private int maxShowCount;
    private int priority;

    /**
     * There is no try-catch here, so any exception thrown while reading reaches the caller;
     * AdConfig4 catches it and stops adding further rules.
     */
    public AdRule(JSONObject jSONObject) {
        this.maxShowCount = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[]{}, 77), jSONObject);
        this.intervalSeconds = JsonParserUtil.getInt(StringDecoderA.decrypt(new byte[]{}, 142), jSONObject);
        this.priority = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[]{}, 44), jSONObject);
        JsonParserUtil.getInt(StringDecoderA.decrypt(new byte[]{}, 188), jSONObject, -1);
    }

    public int getIntervalSeconds() {
        return this.intervalSeconds;
    }

    public int getMaxShowCount() {
        return this.maxShowCount;
    }

    public int getPriority() {
        return this.priority;
    }
}

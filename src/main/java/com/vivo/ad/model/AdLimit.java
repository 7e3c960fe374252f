/*
 * Holds three int values read from JSON.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdLimit implements Serializable {
    public int interval;
    public int startTime;
    public int endTime;

    public AdLimit(JSONObject jSONObject) {
        // Reads run in order and any exception is swallowed, so fields read before a failure keep
        // their values and later ones stay 0.
        try {
            this.startTime = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[]{}, 28), jSONObject);
            this.endTime = JsonParserUtil.getInt(StringDecoderA.decrypt(new byte[]{}, 178), jSONObject);
            this.interval = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[]{}, 0), jSONObject);
        } catch (Exception unused) {
        }
    }
}

/*
 * A mutable record of one ad's report values; callers set the public fields directly and toJson
 * serializes them. state starts at -1, and only 1 counts as active.
 */
package com.vivo.ad.model;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportInfo {
    public int adType;
    public String title;
    public int count = 0;
    public double price = 0;
    public float rating = 0;
    public int state = -1;
    /** The buyer's extra bid parameters: the position id for this SDK's own buyer. */
    public String extra;

    public boolean isActive(){
        return state == 1;
    }

    /** 获取json对象 */
    public JSONObject toJson() throws JSONException {
        // Writes adType, title, state, count, price and rating under decoded keys, and extra is
        // not written. A JSONException from put propagates to the caller.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecryptor.decode(new byte[]{}, 253), adType);
        jsonObject.put(StringDecoder.decode(new byte[]{}, 176), title);
        jsonObject.put(StringDecryptor.decode(new byte[]{}, 171), state);
        jsonObject.put(StringDecoder.decode(new byte[]{}, 242), count);
        jsonObject.put(StringDecoder.decode(new byte[]{}, 147), price);
        jsonObject.put(StringDecoder.decode(new byte[]{}, 208), rating);
        return jsonObject;
    }
}

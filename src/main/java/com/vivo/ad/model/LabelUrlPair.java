/*
 * Pairs a label with a URL, both read as strings from a JSON object. The fields are public, so any
 * caller can change them after construction.
 */
package com.vivo.ad.model;

import crypto.StringDecoder2;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class LabelUrlPair implements Serializable {

    public String label;
    public String url;

    public LabelUrlPair(JSONObject jsonObject) {
        this.label = JsonParserUtil.getString(StringDecoder2.decode(new byte[0], 45), jsonObject);
        this.url = JsonParserUtil.getString(StringDecoder2.decode(new byte[0], 33), jsonObject);
    }
}

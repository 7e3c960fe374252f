/*
 * Holds an index and a text read from one JSON object through JsonParserUtil.
 */
package com.vivo.ad.model;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ActionInfo implements Serializable {

    private int index = -1;
    private String text;

    public ActionInfo(JSONObject content) {
        // If the index key is missing, index becomes -1, the same as the field's initial value, so
        // callers can test for -1 either way.
        index = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 92), content, -1);
        text = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 139), content);
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }
}

/*
 * Parses one JSON message from the page into type, data, message and callback id; AdWebView's
 * bridge listener reads the data to act and the callback id to address its reply.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class JsMessage {
    private String type;
    private JSONObject data;
    private String message;
    private String callbackId;


    /**
     * Each field is read by key from the given object once; with no setters, the values stay fixed
     * after construction.
     */
    public JsMessage(JSONObject jsonObject) {
        type = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 70), jsonObject);
        data = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 170), jsonObject);
        message = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 49), jsonObject);
        callbackId = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 177), jsonObject);
    }

    public String getCallbackId() {
        return callbackId;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Formats all four fields into one line for logging.
     */
    @Override
    public String toString() {
        return StringDecoderA.decode(new byte[]{}, 98) + type + '\'' +
                StringDecoderA.decode(new byte[]{}, 145) + data +
                StringDecoderA.decode(new byte[]{}, 146) + callbackId + '\'' +
                StringDecoderA.decode(new byte[]{}, 101) + message + '\'' +
                '}';
    }
}

/*
 * Reads a server reply's status code, defaulting to 0, and its error message from a JSON object
 * under keys decoded by StringDecryptor and StringDecoder; the code and message have no setters.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ApiResult implements Serializable {
    private String errorMessage;
    public boolean active;
    private Integer statusCode;

    public ApiResult(JSONObject json) {
        this.statusCode = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 232), json, 0);
        this.errorMessage = JsonParserUtil.getString(StringDecoder.decryptString(new byte[0], 82), json);
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }
}

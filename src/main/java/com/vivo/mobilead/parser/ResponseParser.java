/*
 * Base for the response parsers. parse() rejects a null response with HttpException 402123 and
 * otherwise delegates to the subclass's parseBody, so subclasses get a non-null object when called
 * through parse().
 */
package com.vivo.mobilead.parser;

import app.crypto.StringDecryptor;

import com.vivo.mobilead.net.HttpException;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser extends BaseParser {

    public Object parse(JSONObject response) throws HttpException, JSONException, UnsupportedEncodingException {
        if (response != null) {
            return parseBody(response);
        }

        throw new HttpException(402123, StringDecryptor.decode(new byte[]{}, 226));
    }

    public abstract Object parseBody(JSONObject response) throws JSONException;
}

/*
 * Flattens the config reply into a string map: it reads a nested object, takes one field that
 * holds JSON as text, parses that text and copies each key with its value as a string into the
 * ParsedData.
 */
package com.vivo.unionsdk.config;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.ParsedData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigParser extends DataParser {

    public ConfigParser(Context context) {
    }

    @Override
    public ParsedData parseData(JSONObject json) throws JSONException {
        JSONObject items = json.getJSONObject(StringDecoder.decode(new byte[]{}, 78));
        // The field carries JSON as a string, so it is parsed a second time; a missing field or
        // malformed text throws JSONException to the caller.
        String dataString = items.getString(StringDecryptor.decode(new byte[]{}, 204));
        items = new JSONObject(dataString);
        Map<String, String> data = new HashMap<>();
        Iterator<String> keys = items.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // On Android, getString turns numbers, booleans and nested objects into their text
            // form rather than failing.
            String value = items.getString(key);
            data.put(key, value);
        }

        ParsedData parsed = new ParsedData();
        parsed.setData(data);
        return parsed;
    }
}

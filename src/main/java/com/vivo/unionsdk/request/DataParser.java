/*
 * Base for parsers that turn a JSON answer into ParsedData; the result-code check stays on unless
 * overridden.
 */
package com.vivo.unionsdk.request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataParser {

    public abstract ParsedData parseData(JSONObject json) throws JSONException;

    public boolean ignorResultCodeCheck() {
        return false;
    }
}

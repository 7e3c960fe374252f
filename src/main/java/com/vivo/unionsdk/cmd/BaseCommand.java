package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A command between the game's SDK and the service app: a number (its key) and string parameters,
 * carried as JSON. Commands the client receives run doExec.
 */
public abstract class BaseCommand {
    private final int commandKey;
    private final Map<String, String> params = new HashMap<>();

    public BaseCommand(int commandKey) {
        this.commandKey = commandKey;
    }

    public int getCommandKey() {
        return commandKey;
    }

    protected void addParam(String key, String value) {
        params.put(key, value);
    }

    protected void addParams(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public String getJsonArg() {
        return new JSONObject(params).toString();
    }

    /** Fills the parameters from the JSON the other side sent. */
    public void readJsonArg(String json) {
        params.clear(); // a callback object is reused: an earlier answer's values go
        try {
            JSONObject object = new JSONObject(json);
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, object.optString(key));
            }
        } catch (Exception e) {
            // not JSON: no parameters
        }
    }

    /** Runs a command received from the other side; isSupport tells whether the sender supports it. */
    public void doExec(Context context, boolean isSupport) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + commandKey + ", " + params + "}";
    }
}

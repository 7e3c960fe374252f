package com.vivo.mobilead.model;

import com.vivo.ad.model.ButtonStyle;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The SDK configuration the server sends: kept as received.
 */
public class ConfigModel {
    private final JSONObject data;

    /** Button styles by ad type, then by scene name; none unless set. */
    public HashMap<Integer, HashMap<String, ButtonStyle>> styleMap;

    public ConfigModel(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    public JSONObject getData() {
        return data;
    }
}

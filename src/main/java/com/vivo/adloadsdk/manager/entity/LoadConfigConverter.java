/*
 * Round-trips a LoadConfig through a JSON object with threshold, maxCount, ids, url and tag
 * entries, and inherits list storage from EntityConverter. fromJson reads through JsonUtils
 * lookups and the strict getInt, unlike LoadConfig's JSONObject constructor.
 */
package com.vivo.adloadsdk.manager.entity;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadConfigConverter extends EntityConverter<LoadConfig> {

    @Override
    public String toJson(LoadConfig loadConfig) {
        Map<String, Object> fields = new HashMap<>();
        Integer threshold = loadConfig.threshold;
        fields.put(StringDecryptor.decryptString(new byte[]{}, 166), threshold);
        Integer maxCount = loadConfig.maxCount;
        fields.put(StringDecryptor.decryptString(new byte[]{}, 244), maxCount);
        // ids goes into the map as a List, which JSONObject wraps as a JSON array when it builds
        // the object.
        List<Integer> ids = loadConfig.ids;
        fields.put(StringDecryptor.decryptString(new byte[]{}, 109), ids);
        String url = loadConfig.url;
        fields.put(StringDecoder.decode(new byte[]{}, 121), url);
        String tag = loadConfig.tag;
        fields.put(StringDecryptor.decryptString(new byte[]{}, 15), tag);
        return new JSONObject(fields).toString();
    }

    @Override
    public LoadConfig fromJson(String json) {
        LoadConfig config = new LoadConfig();
        try {
            JSONObject object = new JSONObject(json);
            config.threshold = JsonUtils.getInt(StringDecryptor.decryptString(new byte[]{}, 30), object);
            config.maxCount = JsonUtils.getInt(StringDecryptor.decryptString(new byte[]{}, 203), object);
            // Unlike the optInt loop in LoadConfig, getInt throws JSONException on a non-numeric
            // element, and the catch below turns that into a null result.
            JSONArray idArray = JsonUtils.getJsonArray(StringDecryptor.decryptString(new byte[]{}, 151), object);
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < idArray.length(); i++) {
                ids.add(idArray.getInt(i));
            }
            config.ids = ids;
            config.url = JsonUtils.getString(StringDecryptor.decryptString(new byte[]{}, 212), object);
            config.tag = JsonUtils.getString(StringDecryptor.decryptString(new byte[]{}, 2), object);
        } catch (JSONException e) {
            // The whole config is dropped on failure, so fromJsonList leaves it out.
            AdLog.e(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 103), e);
            config = null;
        }
        return config;
    }
}

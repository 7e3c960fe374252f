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
        Map<String, Object> obj = new HashMap<>();
        Integer threshold = loadConfig.threshold;
        obj.put(StringDecryptor.decryptString(new byte[]{}, 166), threshold);
        Integer maxCount = loadConfig.maxCount;
        obj.put(StringDecryptor.decryptString(new byte[]{}, 244), maxCount);
        List<Integer> ids = loadConfig.ids;
        obj.put(StringDecryptor.decryptString(new byte[]{}, 109), ids);
        String url = loadConfig.url;
        obj.put(StringDecoder.decode(new byte[]{}, 121), url);
        String tag = loadConfig.tag;
        obj.put(StringDecryptor.decryptString(new byte[]{}, 15), tag);
        JSONObject json = new JSONObject(obj);
        return json.toString();
    }

    @Override
    public LoadConfig fromJson(String jObject) {
        LoadConfig config = new LoadConfig();
        try {
            JSONObject object = new JSONObject(jObject);
            config.threshold = JsonUtils.getInt(StringDecryptor.decryptString(new byte[]{}, 30), object);
            config.maxCount = JsonUtils.getInt(StringDecryptor.decryptString(new byte[]{}, 203), object);
            JSONArray arr = JsonUtils.getJsonArray(StringDecryptor.decryptString(new byte[]{}, 151), object);
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                ids.add(arr.getInt(i));
            }
            config.ids = ids;
            config.url = JsonUtils.getString(StringDecryptor.decryptString(new byte[]{}, 212), object);
            config.tag = JsonUtils.getString(StringDecryptor.decryptString(new byte[]{}, 2), object);
        } catch (JSONException e) {
            AdLog.e(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 103), e);
            config = null;
        }
        return config;
    }
}

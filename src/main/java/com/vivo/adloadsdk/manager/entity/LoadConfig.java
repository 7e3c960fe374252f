/*
 * Holds a load threshold, a maximum count, a url, a tag and an integer id list. An instance is
 * built either empty or directly from a JSONObject, the way AdInfo.fromJson builds one from a
 * nested object.
 */
package com.vivo.adloadsdk.manager.entity;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.adloadsdk.loader.BaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadConfig extends BaseInfo {
    public int threshold;
    public int maxCount;
    public String url;
    public String tag;
    public List<Integer> ids;

    public LoadConfig() {

    }

    /**
     * Missing numbers become 0 and missing strings become empty. ids stays null when its entry is
     * absent or is not an array, and optInt turns non-numeric elements into 0.
     */
    public LoadConfig(JSONObject jsonObject) {
        threshold = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 197), 0);
        maxCount = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 106), 0);
        url = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 45), "");
        tag = jsonObject.optString(StringDecoder.decode(new byte[]{}, 114), "");
        JSONArray idsJson = jsonObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 139));
        if (idsJson != null) {
            ids = new ArrayList<>();
            for (int i = 0; i < idsJson.length(); i++) {
                ids.add(idsJson.optInt(i));
            }
        }
    }
}

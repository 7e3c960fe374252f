/*
 * Converts a MetaInfo to and from a JSON object with two string entries: the name, and the
 * metaValues list joined into one string with a separator after every value. Reading splits that
 * string back into a list. It inherits the list joining and splitting from EntityConverter.
 */
package com.vivo.adloadsdk.manager.entity;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.JsonUtils;
import com.vivo.adloadsdk.loader.MetaInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupConverter extends EntityConverter<MetaInfo>  {
    @Override
    public String toJson(MetaInfo metaInfo) {
        Map<String, Object> fields = new HashMap<>();
        String name = metaInfo.name;
        fields.put(StringDecoder.decode(new byte[]{}, 107), name);
        // Every value is followed by the separator, so values a and b give a, separator, b,
        // separator; a null or empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        List<String> list = metaInfo.metaValues;
        if (list != null) {
            for (String value : list) {
                stringBuilder.append(value);
                stringBuilder.append(StringDecoder.decode(new byte[]{}, 245));
            }
        }
        String meta = stringBuilder.toString();
        fields.put(StringDecoder.decode(new byte[]{}, 228), meta);
        return new JSONObject(fields).toString();
    }

    @Override
    public MetaInfo fromJson(String json) {
        MetaInfo metaInfo = new MetaInfo();
        try {
            JSONObject object = new JSONObject(json);
            metaInfo.name = JsonUtils.getString(StringDecoder.decode(new byte[]{}, 124), object);
            String meta = JsonUtils.getString(StringDecryptor.decryptString(new byte[]{}, 126), object);
            // An empty or missing meta string leaves metaValues at MetaInfo's default.
            // Arrays.asList returns a fixed-size list, so calling add or remove on metaValues
            // throws UnsupportedOperationException.
            if (!TextUtils.isEmpty(meta)) {
                metaInfo.metaValues = Arrays.asList(meta.split(StringDecryptor.decryptString(new byte[]{}, 116)));
            }
            return metaInfo;
        } catch (JSONException e) {
            AdLog.e(StringDecryptor.decryptString(new byte[]{}, 218), StringDecryptor.decryptString(new byte[]{}, 14), e);
            return null;
        }
    }
}

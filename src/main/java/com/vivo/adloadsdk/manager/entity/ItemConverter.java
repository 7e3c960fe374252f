/*
 * Converts a ContainerActivityInfo to a flat JSON object holding its name, five integer attributes
 * (launchMode, theme, softInputMode, configChanges, screenOrientation) and an optional
 * processName, and rebuilds one from such text. The converter keeps no state, and
 * EntityConverter's list methods call these two methods once per item.
 */
package com.vivo.adloadsdk.manager.entity;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.JsonUtils;
import com.vivo.adloadsdk.loader.ContainerActivityInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemConverter extends EntityConverter<ContainerActivityInfo> {

    @Override
    public String toJson(ContainerActivityInfo containerActivityInfo) {
        Map<String, Object> fields = new HashMap<>();
        String name = containerActivityInfo.name;
        fields.put(StringDecoder.decode(new byte[]{}, 177), name);
        // Each attribute goes into the Object map as an Integer, and all five are written even
        // when they are zero.
        Integer launchMode = containerActivityInfo.launchMode;
        fields.put(StringDecryptor.decryptString(new byte[]{}, 91), launchMode);
        Integer theme = containerActivityInfo.theme;
        fields.put(StringDecoder.decode(new byte[]{}, 36), theme);
        Integer softInputMode = containerActivityInfo.softInputMode;
        fields.put(StringDecoder.decode(new byte[]{}, 27), softInputMode);
        Integer configChanges = containerActivityInfo.configChanges;
        fields.put(StringDecoder.decode(new byte[]{}, 19), configChanges);
        Integer screenOrientation = containerActivityInfo.screenOrientation;
        fields.put(StringDecryptor.decryptString(new byte[]{}, 178), screenOrientation);
        String processName = containerActivityInfo.processName;
        // processName is written only when it is non-empty, so a null or empty name leaves no
        // entry in the output.
        if (!TextUtils.isEmpty(processName)) {
            fields.put(StringDecoder.decode(new byte[]{}, 125), processName);
        }
        return new JSONObject(fields).toString();
    }

    @Override
    public ContainerActivityInfo fromJson(String json) {
        ContainerActivityInfo activityInfo = new ContainerActivityInfo();
        try {
            JSONObject object = new JSONObject(json);
            // Each field is overwritten with whatever JsonUtils returns. A JSONException at any
            // step discards the partly filled object.
            activityInfo.name = JsonUtils.getString(StringDecoder.decode(new byte[]{}, 208), object);
            activityInfo.launchMode = JsonUtils.getInt(StringDecoder.decode(new byte[]{}, 47), object);
            activityInfo.theme = JsonUtils.getInt(StringDecryptor.decryptString(new byte[]{}, 125), object);
            activityInfo.softInputMode = JsonUtils.getInt(StringDecryptor.decryptString(new byte[]{}, 96), object);
            activityInfo.configChanges = JsonUtils.getInt(StringDecryptor.decryptString(new byte[]{}, 10), object);
            activityInfo.screenOrientation = JsonUtils.getInt(StringDecryptor.decryptString(new byte[]{}, 195), object);
            activityInfo.processName = JsonUtils.getString(StringDecryptor.decryptString(new byte[]{}, 248), object);
        } catch (JSONException e) {
            AdLog.d(StringDecryptor.decryptString(new byte[]{}, 35), StringDecryptor.decryptString(new byte[]{}, 53), e);
            // Returning null lets fromJsonList leave this item out.
            activityInfo = null;
        }
        return activityInfo;
    }
}

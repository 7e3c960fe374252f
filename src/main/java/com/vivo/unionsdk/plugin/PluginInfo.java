/*
 * Describes one plugin (package, versions, checksum, name, size, enabled flag) and converts it to
 * and from a JSON string. compareTo orders plugins by versionCode alone. toJson gives an empty
 * string on any failure, and fromJson gives null if the string is malformed or any field is
 * missing or of the wrong type.
 */
package com.vivo.unionsdk.plugin;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

public class PluginInfo implements Comparable<PluginInfo> {
    public String packageName;
    public int versionCode;
    public int sdkVersion;
    public String md5;
    public String pluginName;
    public int size;
    public boolean enabled;

    @Override
    public int compareTo(PluginInfo other) {
        // A null argument sorts below any instance.
        if (other == null) {
            return 1;
        }

        // The sign of the difference gives the order: version 7 compared with 5 returns 2, so the
        // newer plugin sorts after the older one.
        return versionCode - other.versionCode;
    }

    public static String toJson(PluginInfo info) {
        // A null info throws inside the try and ends up as the empty string below.
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(StringDecoder2.decode(new byte[]{}, 6), info.packageName);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 122), info.versionCode);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 106), info.sdkVersion);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 128), info.md5);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 126), info.pluginName);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 147), info.size);
            jsonObject.put(StringDecoder2.decode(new byte[]{}, 26), info.enabled);

            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static PluginInfo fromJson(String json) {
        try {
            PluginInfo info = new PluginInfo();
            // A null or malformed string throws here and is turned into null by the catch; all
            // seven fields are required.
            JSONObject jsonObject = new JSONObject(json);

            info.packageName = jsonObject.getString(StringDecryptor.decryptString(new byte[]{}, 224));
            info.versionCode = jsonObject.getInt(StringDecoder2.decode(new byte[]{}, 222));
            info.sdkVersion = jsonObject.getInt(StringDecryptor.decryptString(new byte[]{}, 158));
            info.md5 = jsonObject.getString(StringDecryptor.decryptString(new byte[]{}, 253));
            info.pluginName = jsonObject.getString(StringDecryptor.decryptString(new byte[]{}, 179));
            info.size = jsonObject.getInt(StringDecryptor.decryptString(new byte[]{}, 169));
            info.enabled = jsonObject.getBoolean(StringDecoder2.decode(new byte[]{}, 20));

            return info;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Wraps the JSON form between two fixed strings; if toJson fails, only those two strings
        // remain.
        return StringDecoder2.decode(new byte[]{}, 140) + toJson(this) + StringDecoder2.decode(new byte[]{}, 238);
    }
}

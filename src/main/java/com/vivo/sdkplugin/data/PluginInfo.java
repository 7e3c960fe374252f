/*
 * A plugin record that adds an enabled flag and an optional extra string to the base SdkInfo
 * fields, and converts to and from string maps. parse reads its two own keys and then hands the
 * map to SdkInfo.fillFromMap. buildMap writes those keys and then calls toMap for the base fields.
 */
package com.vivo.sdkplugin.data;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class PluginInfo extends SdkInfo {
    private String extra;
    /**
     * Stays false unless parse finds the value "1" or setEnabled is called.
     */
    protected boolean enabled = false;

    public static PluginInfo parse(Map<String, String> map) {
        // A null or empty map logs an error and yields null, so callers must check the result.
        if (map != null && map.size() > 0) {
            PluginInfo info = new PluginInfo();
            String enabledStr = map.get(StringDecryptor.decryptString(new byte[0], 72));
            if (!TextUtils.isEmpty(enabledStr))
                info.setEnabled(String.valueOf(1).equals(enabledStr));

            String extra = map.get(StringDecryptor.decryptString(new byte[0], 52));
            if (!TextUtils.isEmpty(extra))
                info.setExtra(extra);

            SdkInfo.fillFromMap(map, info);
            return info;
        }
        LOG.e(StringDecoder.decode(new byte[0], 137), StringDecoder.decode(new byte[0], 68));
        return null;
    }


    public Map<String, String> buildMap() {
        Map<String, String> map = new HashMap();
        // The flag is always written, as "1" or "0", while extra is written only when non-empty.
        map.put(StringDecoder.decode(new byte[0], 129), String.valueOf(enabled ? 1 : 0));
        if (!TextUtils.isEmpty(extra)) {
            map.put(StringDecoder.decode(new byte[0], 55), extra);
        }

        toMap(map);
        return map;
    }

    public String getDisplayName() {
        // Prefers the registry key and falls back to the title when the key is empty.
        if (!TextUtils.isEmpty(registryKey)) {
            return registryKey;
        }
        return title;
    }

    @Override
    public String toString() {
        // Field values appear only when LOG.DEBUG is set; otherwise the inherited form is
        // returned.
        if (LOG.DEBUG) {
            return StringDecryptor.decryptString(new byte[0], 188) + title + StringDecryptor.decryptString(new byte[0], 143) + registryKey + StringDecoder.decode(new byte[0], 40) + summary + StringDecryptor.decryptString(new byte[0], 115) + enabled + StringDecryptor.decryptString(new byte[0], 168) + appId + StringDecoder.decode(new byte[0], 60);
        }
        return super.toString();
    }

    public boolean hasRegistryKey() {
        return !TextUtils.isEmpty(registryKey);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

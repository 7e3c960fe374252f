package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.model.ConfigModel;

import org.json.JSONObject;

/**
 * Holds the SDK configuration last received from the server.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile ConfigModel config = new ConfigModel(null);

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ConfigModel parseConfig(JSONObject data) {
        ConfigModel model = new ConfigModel(data);
        config = model;
        return model;
    }

    public ConfigModel getConfig() {
        return config;
    }

    private volatile String smallCardPositionId;
    private volatile int smallCardInterval;

    /** The small card's position id from the server config; none until set. */
    public String getSmallCardPositionId() {
        return smallCardPositionId;
    }

    /** Seconds between two small cards. */
    public int getSmallCardInterval() {
        return smallCardInterval;
    }

    /** The SDK's stored settings; null before the SDK has a context. */
    public static SharedPreferences getPreferences() {
        Context context = GalbeTecHelper.from().getContext();
        return context == null ? null : context.getSharedPreferences("vivo_ad_config", Context.MODE_PRIVATE);
    }
}

package com.vivo.mobilead.manager;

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
}

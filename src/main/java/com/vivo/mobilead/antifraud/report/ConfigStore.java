package com.vivo.mobilead.antifraud.report;

/** Keeps the limits from the server's answer where the next requests read them (ConfigHolder). */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void updateLimits(int retryLimit, int enabled) {
        ConfigHolder.getInstance().setServerConfig(new ServerConfig(retryLimit, enabled != 0));
    }
}

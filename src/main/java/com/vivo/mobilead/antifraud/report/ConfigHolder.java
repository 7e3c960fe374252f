/*
 * Shares the latest ServerConfig through a single instance; the volatile field lets any thread see
 * the last value set, which is null until the first set.
 */
package com.vivo.mobilead.antifraud.report;

public final class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();
    private volatile ServerConfig serverConfig;

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    void setServerConfig(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }
}

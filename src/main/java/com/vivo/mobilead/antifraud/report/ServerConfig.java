package com.vivo.mobilead.antifraud.report;

/** The limits the server handed back with its last answer. */
public final class ServerConfig {
    private final int retryLimit;
    private final boolean enabled;

    public ServerConfig(int retryLimit, boolean enabled) {
        this.retryLimit = retryLimit;
        this.enabled = enabled;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

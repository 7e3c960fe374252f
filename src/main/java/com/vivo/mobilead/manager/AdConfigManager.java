package com.vivo.mobilead.manager;

/**
 * Holds the SDK-wide values an ad position's config carries: when the config was made, the ad
 * cache limit and the report interval.
 */
public class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private volatile long configTimestamp = -1L;
    private volatile int cacheLimit;
    private volatile int reportInterval;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConfigTimestamp(long configTimestamp) {
        this.configTimestamp = configTimestamp;
    }

    public void setCacheLimit(int cacheLimit) {
        this.cacheLimit = cacheLimit;
    }

    public void setReportInterval(int reportInterval) {
        this.reportInterval = reportInterval;
    }
}

package com.vivo.ic.dm;

/**
 * The download manager's global settings: how many downloads may run at once.
 */
public class GlobalConfigManager {

    private static final GlobalConfigManager INSTANCE = new GlobalConfigManager();

    private volatile int concurrentDownloadsAllowed = 1;

    public static GlobalConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConcurrentDownloadsAllowed(int number) {
        if (number > 0) {
            concurrentDownloadsAllowed = number;
        }
    }
}

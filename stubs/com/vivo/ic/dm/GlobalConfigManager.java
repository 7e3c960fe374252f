package com.vivo.ic.dm;

/**
 * Stand-in for the download library's global settings: it keeps how many downloads may run at once,
 * which nothing here reads.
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

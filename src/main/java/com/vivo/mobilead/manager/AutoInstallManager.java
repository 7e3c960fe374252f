package com.vivo.mobilead.manager;

/**
 * Whether a downloaded app's package is opened for install as soon as it is cached. Nothing in
 * the project turns it on.
 */
public class AutoInstallManager {
    private static final AutoInstallManager INSTANCE = new AutoInstallManager();

    private volatile boolean enabled;

    public static AutoInstallManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

package com.app.bridge;

/**
 * Small services the ad records ask of the host.
 */
public final class NativeBridge {

    private NativeBridge() {
    }

    /**
     * The wall-clock time in milliseconds, which stamps a record's createdAt.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}

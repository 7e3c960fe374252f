package com.vivo.mobilead.bridge;

/**
 * What the plugin host offers the ad SDK when the SDK runs as its plugin.
 */
public interface HostInterface {
    /** Asks the host to look for a newer plugin. */
    void touchUpdatePlugin();
}

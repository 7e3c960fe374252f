package com.vivo.unionsdk.dynamic.client.internal;

/** State of the dynamically loaded client: nothing here loads one, so it stays not loaded. */
public class DynamicClientManager {
    private static final DynamicClientManager INSTANCE = new DynamicClientManager();
    private boolean loaded;
    private String version = "";

    public static DynamicClientManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isReady() {
        return loaded;
    }

    public String getVersion() {
        return version;
    }
}

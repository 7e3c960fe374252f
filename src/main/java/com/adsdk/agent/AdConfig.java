package com.adsdk.agent;

import android.support.util.AI6ZPD;

/**
 * The constructor sets only key, name, url and token. host, path and appId stay null and priority
 * stays 0 until set elsewhere.
 */
public class AdConfig {
    public String key;

    public String name;
    public String url;
    public String token;
    public String host;
    public String path;
    public int priority;
    public String appId;

    static {
        AI6ZPD.classes2Init0(98);
    }

    public AdConfig(String key, String name, String url, String token) {
        this.key = key;
        this.name = name;
        this.url = url;
        this.token = token;
    }

    public native String getKey();
    public native String getName();
    /**
     * The argument order differs from the constructor: url, token, name, then priority.
     */
    public native void setValues(String url, String token, String name, int priority);
}

/*
 * Initialization entry point reached through getInstance, offering SDK setup (initSdk, init),
 * loading of an AppConfig and an initialization check, all implemented natively. The Java side
 * keeps the instance state: a decoded value string, a string-to-string ad unit map, the loaded
 * AppConfig and an initialized flag.
 */
package com.adsdk.agent;

import android.content.Context;
import android.support.util.AI6ZPD;

import java.util.HashMap;

import base.BaseAdNode;

import app.config.model.AppConfig;
import crypto.StringDecoder;

public class AdInitializer extends BaseAdNode {
    /**
     * Computed during each construction by StringDecoder.decrypt from the embedded bytes and the
     * key argument; getValue is the native accessor.
     */
    public String value = StringDecoder.decrypt(new byte[]{52, 74, 68, 56, 110, 101, 54, 71, 120, 52, 80, 79, 114,
            56, 71, 103, 120, 54, 76, 81, 10}, 179);
    /**
     * A new, empty map per instance; plain HashMap, keyed and valued by strings.
     */
    public HashMap<String, String> adUnitMap = new HashMap<>();

    static {
        AI6ZPD.classes2Init0(419);
    }

    public static native AdInitializer getInstance();

    public native void initSdk(Context context);

    public native AppConfig loadAppConfig(Context context);

    public native boolean checkInitialized();

    public native void init(Context context);

    public final native String getValue();

    /**
     * Field initializers run on every construction, so a fresh instance starts with a null
     * AppConfig and initialized false until something assigns them.
     */
    public AppConfig agent = null;
    public boolean initialized = false;
}

/*
 * Describes one ad source through a string parameter map that is null until assigned. Lookups for
 * one parameter, its presence, the unit id and the source name are implemented natively.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public class AdSourceConfig {
    public HashMap<String, String> params = null;

    static {
        AI6ZPD.classes2Init0(96);
    }

    public native boolean hasParam(String str);

    public native String getParam(String str);

    public native String getUnitId();

    public native String getSourceName();
}

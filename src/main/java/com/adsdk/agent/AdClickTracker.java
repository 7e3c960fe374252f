/*
 * Holds click state for the whole process as static fields: a shared AdSettings, a tag string and
 * a string-to-Integer count map. The static trackClick method is implemented natively.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

import java.util.concurrent.ConcurrentHashMap;

public class AdClickTracker {
    public static native void trackClick(String str);

    public static AdSettings config;
    public static String clickFoundTag = "OptClickFound";
    public static ConcurrentHashMap<String, Integer> clickCounts;

    static {
        AI6ZPD.classes2Init0(383);
        // The map is created in the static block, so it is non-null once class setup finishes, and
        // ConcurrentHashMap accepts updates from several threads without outside locking.
        clickCounts = new ConcurrentHashMap<>();
    }
}

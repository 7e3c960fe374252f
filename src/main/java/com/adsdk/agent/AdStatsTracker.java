/*
 * Statistics holder, derived from BaseAdNode, with one static instance created at class
 * initialization. It keeps sixteen int buckets, a list of timestamps and counters for hits,
 * misses, clicks and errors. All recording, logging, flushing and snapshot methods are native.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

import java.util.ArrayList;
import java.util.Map;

import base.BaseAdNode;

public class AdStatsTracker extends BaseAdNode {
    public static final AdStatsTracker instance;

    /**
     * Fixed at sixteen slots; the array reference is final, but its elements can change.
     */
    public final int[] buckets = new int[16];
    public int count;
    public long lastTime;
    public ArrayList<Long> timestamps = new ArrayList<Long>();
    public int hits;
    public int misses;
    public int clicks;
    public int errors;

    static {
        AI6ZPD.classes2Init0(282);
        // Created when the class initializes, right after the AI6ZPD call, so the instance exists
        // before any static method such as getInstance can run.
        instance = new AdStatsTracker();
    }

    public static native AdStatsTracker getInstance();
    public native void recordError(String key);
    public native void recordHit(String key);
    public native void recordMiss(String key);
    public native void reset();
    public native void track(String params);
    public native void logBatch(Map<String, String> params);
    public native void logEvent(String key, Map<String, String> params);

    public final native boolean isTracked(String key);
    public final native void flush();
    public final native void snapshot();
}

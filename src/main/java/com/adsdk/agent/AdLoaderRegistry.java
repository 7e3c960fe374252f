/*
 * Registry, derived from BaseAdNode, that keeps load callbacks by string key and event callbacks
 * both by string key and by integer id. A static native getInstance supplies the instance. Every
 * method taking records, such as register, onLoaded, onShow, update and unregister, is native and
 * works on an AdRecord, sometimes with an AdConfig.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

import com.renrato.render.NativeAdView;

import java.util.HashMap;

import base.BaseAdNode;

public class AdLoaderRegistry extends BaseAdNode {
    /**
     * The three maps are plain HashMaps, unlike AdManager2's concurrent record map. Being final
     * fixes only the references; their contents can still change.
     */
    public final HashMap<String, AdLoadCallback> loadersByKey = new HashMap();
    public final HashMap<String, AdEventCallback> containersByKey = new HashMap();
    public final HashMap<Integer, AdEventCallback> containersById = new HashMap();

    static {
        AI6ZPD.classes2Init0(245);
    }

    public static native AdLoaderRegistry getInstance();

    public native void clearKey(String key);
    public native NativeAdView getInfo(String key);
    public native void onClick(AdRecord record);
    public native void onHide(AdRecord record);
    public native void onLoaded(AdRecord record);
    public native void onShow(AdRecord record);
    public native void register(AdRecord record, AdConfig config);
    public native void unregister(AdRecord record);
    public native void update(AdRecord record, AdConfig config);

    public final native void dispose(AdRecord record);
    public final native AdEventCallback getContainer(AdRecord record);
    public final native AdLoadCallback getLoader(AdRecord record);
}

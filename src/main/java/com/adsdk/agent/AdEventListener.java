/*
 * Callback receiving a NativeAdView through onInfo and string key/value events through onEvent.
 */
package com.adsdk.agent;

import com.renrato.render.NativeAdView;

public interface AdEventListener {
    void onInfo(NativeAdView info);
    void onEvent(String key, String value);
}

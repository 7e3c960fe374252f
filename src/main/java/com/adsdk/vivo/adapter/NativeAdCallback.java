package com.adsdk.vivo.adapter;

/**
 * Loads the ad SDK's native ads; the bitmap, binder and video listeners of one native ad report to it.
 */
public class NativeAdCallback {
}

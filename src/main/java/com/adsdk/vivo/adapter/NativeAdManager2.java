package com.adsdk.vivo.adapter;

/**
 * Loads and shows the ad SDK's native express ads; the express listener and runnables report to it.
 */
public class NativeAdManager2 {
}

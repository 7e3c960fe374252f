package com.adsdk.vivo.adapter;

/**
 * Loads and shows the ad SDK's interstitial ads; its click, touch and ad listeners report to it.
 */
public class InterstitialAdManager {
}

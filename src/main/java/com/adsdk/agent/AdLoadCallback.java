/*
 * Receives load results for each AdRecord, either success or an error carrying an AdConfig, plus
 * one argument-free onLoadEnd signal.
 */
package com.adsdk.agent;

public interface AdLoadCallback {
    void onAdLoaded(AdRecord info);

    void onAdError(AdRecord info, AdConfig error);

    void onLoadEnd();
}

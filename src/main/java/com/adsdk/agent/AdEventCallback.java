/*
 * Callback contract for one ad's life: loaded, failed with an AdConfig error, shown, clicked and
 * closed, each receiving the AdRecord.
 */
package com.adsdk.agent;

public interface AdEventCallback {
    void onAdLoaded(AdRecord ad);

    void onAdFailed(AdRecord ad, AdConfig error);

    void onAdShown(AdRecord ad);

    void onClicked(AdRecord ad);

    void onAdClosed(AdRecord ad);

}

/*
 * Two-signal callback that reports only whether an ad became ready or failed, with no payload.
 */
package com.adsdk.agent;

public interface AdStateCallback {
    void onAdFailed();

    void onAdReady();
}

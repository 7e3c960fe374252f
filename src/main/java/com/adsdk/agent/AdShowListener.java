/*
 * Listener for the opening of an ad: loading started, open failed with an int error code, open
 * succeeded, and ad shown.
 */
package com.adsdk.agent;

public interface AdShowListener {
    void onAdLoading();

    void onAdOpenFail(int errCode);

    void onAdOpenSuccess();

    void onAdShow();
}

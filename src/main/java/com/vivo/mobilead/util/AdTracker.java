package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * Notes each ad a loader got. The tracking service is not part of this project: only logged.
 */
public class AdTracker {
    private static final String TAG = "AdTracker";

    public static void track(AdConfig adConfig) {
        if (adConfig != null) {
            VADLog.d(TAG, "ad " + adConfig.getAdId() + " loaded");
        }
    }
}

package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.ReportManager;

/**
 * Notes each ad a loader got: logged and handed on to the SDK's report client, ReportManager.
 */
public class AdTracker {
    private static final String TAG = "AdTracker";

    public static void track(AdConfig adConfig) {
        if (adConfig != null) {
            String message = "ad " + adConfig.getAdId() + " loaded";
            VADLog.d(TAG, message);
            ReportManager.getInstance().sendReport(GalbeTecHelper.from().getContext(), "loaded", message, false, null, adConfig.getAdId(), null);
        }
    }
}

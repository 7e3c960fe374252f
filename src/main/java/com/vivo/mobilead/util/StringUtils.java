package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.mobilead.manager.GalbeTecHelper;

/**
 * Checks made before the SDK goes to the network.
 */
public class StringUtils {

    public static int getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    /** Requests are held back until the user has agreed to the privacy terms. */
    public static boolean isBlocked(Context context) {
        return context != null && !GalbeTecHelper.from().isAgreePrivacyStrategy();
    }
}

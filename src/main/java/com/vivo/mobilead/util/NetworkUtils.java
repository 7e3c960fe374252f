/*
 * Sorts the active network by its NetworkInfo from ConnectivityManager. isNetworkAvailable is true
 * for any connected type. A null context, a missing service or a thrown exception counts as no
 * network.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network: 0 none, 1 Wi-Fi, 2 mobile, 3 other.
 */
public class NetworkUtils {

    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // A network that is present but not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        // Any connected type that is neither Wi-Fi nor mobile, such as Ethernet, falls into 3.
        return 3;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != 0;
    }

    private static NetworkInfo getActiveInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** Called when the app's last activity goes; this class holds no network listener to free. */
    public static void release() {
    }
}

package com.vivo.mobilead.provider;

import android.content.Context;

/**
 * The device's ids read from its identifier provider through {@link ProviderClient}:
 * slot 0 the OAID, slot 1 the app's VAID, slot 4 the app's OAID status (by package name).
 */
public class SystemInfo {

    public static String getOaid(Context context) {
        return new ProviderClient(context).queryString(0, null);
    }

    public static String getVaid(Context context) {
        return new ProviderClient(context).queryString(1, context.getPackageName());
    }

    public static String getStatus(Context context) {
        return new ProviderClient(context).queryString(4, context.getPackageName());
    }
}

package com.vivo.mobilead.util;

import android.content.Context;
import android.provider.Settings;

import com.vivo.mobilead.manager.GalbeTecHelper;

/**
 * Device ids sent with error reports. The IMEI is not readable by apps, so it is left empty.
 */
public class DeviceInfoUtils {

    public static String getImei() {
        return "";
    }

    public static String getAndroidId() {
        Context context = GalbeTecHelper.from().getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.config.OaidInfo;
import com.vivo.unionsdk.open.IdInfo;

public class Device {

    public static String getProductName() {
        return Build.MODEL;
    }

    /** Device ids are not readable by a third-party app on current systems. */
    public static String getImei(Context context) {
        return "";
    }

    public static IdInfo getDeviceAvalidIds(Context context) {
        return new OaidInfo();
    }
}

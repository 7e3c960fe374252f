package com.vivo.mobilead.antifraud.report;

import android.content.Context;

/** The application context and the device id the anti-fraud part has obtained. */
public final class AppContextHolder {
    public static volatile Context context;
    public static volatile String deviceId;
}

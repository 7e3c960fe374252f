/*
 * A single shared instance answers report fields: the fixed SDK version and the channel id are
 * held here, while the package name and app id are read from GalbeTecHelper on each call.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.mobilead.manager.GalbeTecHelper;

/**
 * What every event report names: the SDK version, the app and its media id.
 */
public class ReportConfig {
    private static final ReportConfig INSTANCE = new ReportConfig();
    private static final String SDK_VERSION = "1";

    private String channelId = "";

    public static ReportConfig getInstance() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getPackageName() {
        Context context = GalbeTecHelper.from().getContext();
        // Gives an empty name rather than failing while the helper holds no context.
        return context == null ? "" : context.getPackageName();
    }

    public String getAppId() {
        return GalbeTecHelper.from().getAppId();
    }

    public String getChannelId() {
        return channelId;
    }
}

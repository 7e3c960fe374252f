package com.vivo.mobilead.antifraud.deviceid.source;

import crypto.StringDecoder;

import android.content.Context;
import android.provider.Settings;

// Reads the id from the system's Secure settings; its key is hidden like its neighbours' strings.
public final class SettingsIdSource extends DeviceIdSource {
    private final Context context;

    public SettingsIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        try {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decryptString(new byte[]{}, 0));
        } catch (Exception e) {
            return "";
        }
    }
}

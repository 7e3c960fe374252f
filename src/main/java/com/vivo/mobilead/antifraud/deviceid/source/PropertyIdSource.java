package com.vivo.mobilead.antifraud.deviceid.source;

import crypto.StringDecoder;

import android.content.Context;

// Reads the id from a system property through the hidden properties class; class, method and key are hidden strings.
public final class PropertyIdSource extends DeviceIdSource {
    private final Context context;

    public PropertyIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        try {
            Class<?> cls = Class.forName(StringDecoder.decryptString(new byte[]{}, 0));
            return (String) cls.getMethod(StringDecoder.decryptString(new byte[]{}, 0), String.class)
                    .invoke(null, StringDecoder.decryptString(new byte[]{}, 0));
        } catch (Exception e) {
            return "";
        }
    }
}

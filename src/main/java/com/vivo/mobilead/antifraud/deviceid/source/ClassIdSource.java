package com.vivo.mobilead.antifraud.deviceid.source;

import crypto.StringDecoder;

import android.content.Context;

// Asks the maker's id class (a hidden name) for the id through its static method that takes the context.
public final class ClassIdSource extends DeviceIdSource {
    private final Context context;

    public ClassIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        try {
            Class<?> cls = Class.forName(StringDecoder.decryptString(new byte[]{}, 0));
            return (String) cls.getMethod(StringDecoder.decryptString(new byte[]{}, 0), Context.class)
                    .invoke(null, context);
        } catch (Exception e) {
            return "";
        }
    }
}

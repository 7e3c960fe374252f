/*
 * Obtains a device identifier by reflection. It loads a class whose name is decoded at runtime and
 * creates an instance with the no-argument constructor. It then invokes a decoded method name on
 * that instance, passing the stored Context. Any failure during loading, instantiation or
 * invocation gives an empty string.
 */
package com.vivo.mobilead.antifraud.deviceid.source;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

public final class ReflectIdSource extends DeviceIdSource {
    private Context context;

    public ReflectIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        Class<?> cls;
        Object newInstance;
        try {
            // Class.newInstance needs an accessible no-argument constructor; if there is none, the
            // method returns "".
            cls = Class.forName(StringDecoder.decryptString(new byte[]{}, 151));
            newInstance = cls.newInstance();
        } catch (Exception e) {
            return "";
        }
        String methodName = StringDecryptor.decryptString(new byte[]{}, 147);
        try {
            // The cast assumes the invoked method returns a String. A ClassCastException is caught
            // like any other exception and yields "".
            return (String) cls.getMethod(methodName, Context.class).invoke(newInstance, this.context);
        } catch (Exception e) {
            return "";
        }
    }
}

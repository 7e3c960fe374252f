package com.vivo.mobilead.device.rom;

import android.content.Context;
import android.os.Build;

/**
 * Loads the OAID from the id service of the device's maker (the makers told apart in
 * {@link DeviceChecker}; their services speak the binder interfaces under mobilead/oaid).
 * The names of those services are not in this tree, so none is bound here: the loader
 * answers through the callback that the device's id is not supported.
 */
public final class IdLoader {

    public static void load(Context context, OnIdCallback callback) {
        DebugLog.log("no id service for " + Build.MANUFACTURER);
        callback.onError(new UnsupportedOperationException("OAID not supported on " + Build.MANUFACTURER));
    }
}

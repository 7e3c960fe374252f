package com.vivo.mobilead.util;

import com.vivo.mobilead.util.sdkversion.GdtVersionCheck;
import com.vivo.mobilead.util.sdkversion.KsVersionCheck;
import com.vivo.mobilead.util.sdkversion.TtVersionCheck;

/**
 * Whether another ad network's SDK is present in the app, in the version this SDK works with.
 */
public class SdkCheckUtils {
    public static boolean isUnionAvailable() {
        try {
            return TtVersionCheck.isVersionMatched();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isGdtAvailable() {
        try {
            return GdtVersionCheck.isVersionMatched();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isKsAvailable() {
        try {
            return KsVersionCheck.isVersionMatched();
        } catch (Throwable t) {
            return false;
        }
    }
}

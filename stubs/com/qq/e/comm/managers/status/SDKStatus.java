package com.qq.e.comm.managers.status;

/**
 * Stand-in for another ad network's SDK status class (not bundled): no SDK, so no version.
 */
public class SDKStatus {

    public static String getSDKVersion() {
        return null;
    }
}

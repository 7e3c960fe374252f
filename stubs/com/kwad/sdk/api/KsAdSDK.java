package com.kwad.sdk.api;

/**
 * Stand-in for another ad network's SDK entry (not bundled): no SDK, so no version.
 */
public class KsAdSDK {

    public static String getSDKVersion() {
        return null;
    }
}

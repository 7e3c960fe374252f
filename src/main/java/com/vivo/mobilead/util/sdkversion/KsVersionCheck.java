/*
 * Returns true only when the version reported by KsAdSDK exactly equals the expected string
 * produced by StringDecryptor.
 */
package com.vivo.mobilead.util.sdkversion;

import app.crypto.StringDecryptor;

import com.kwad.sdk.api.KsAdSDK;

public class KsVersionCheck {

    public static boolean isVersionMatched(){
        String sdkVersion = KsAdSDK.getSDKVersion();
        String ksVersion = StringDecryptor.decode(new byte[]{}, 129);
        return ksVersion.equals(sdkVersion);
    }


}

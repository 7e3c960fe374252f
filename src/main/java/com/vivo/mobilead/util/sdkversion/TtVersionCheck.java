/*
 * Returns true only when the TTAdSdk ad manager's reported version exactly equals the expected
 * string from StringDecryptor.
 */
package com.vivo.mobilead.util.sdkversion;

import app.crypto.StringDecryptor;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtVersionCheck {

    public static boolean isVersionMatched() {
        String version = TTAdSdk.getAdManager().getSDKVersion();
        String ttVersion = StringDecryptor.decode(new byte[]{}, 165);
        return ttVersion.equals(version);
    }

}

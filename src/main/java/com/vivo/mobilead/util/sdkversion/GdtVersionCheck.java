/*
 * Reports whether the version string from SDKStatus exactly equals an expected version string
 * produced by StringDecoder2.
 */
package com.vivo.mobilead.util.sdkversion;

import crypto.StringDecoder2;

import com.qq.e.comm.managers.status.SDKStatus;

public class GdtVersionCheck {

    public static boolean isVersionMatched(){
        String version = SDKStatus.getSDKVersion();
        String gdtVersion = StringDecoder2.decode(new byte[]{}, 61);
        // The comparison is exact and case-sensitive, with no range or prefix matching.
        if (gdtVersion.equals(version)){
            return true;
        }
        return false;
    }
}

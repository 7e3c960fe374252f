package com.vivo.mobilead.util;

import java.util.HashMap;

/**
 * The Kuaishou ad SDK's bid parameters for a mixed request. That SDK is not bundled (see SdkCheckUtils), so it gives none.
 */
public class KsBidUtils {
    public static HashMap<String, String> getBidParams(String extra) {
        return new HashMap<>();
    }
}

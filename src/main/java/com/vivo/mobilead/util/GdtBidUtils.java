package com.vivo.mobilead.util;

import java.util.HashMap;

/**
 * The GDT ad SDK's bid parameters for a mixed request. That SDK is not bundled (see SdkCheckUtils), so it gives none.
 */
public class GdtBidUtils {
    public static HashMap<String, String> getBidParams(String extra) {
        return new HashMap<>();
    }
}

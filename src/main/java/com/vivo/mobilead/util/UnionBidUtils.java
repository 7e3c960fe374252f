package com.vivo.mobilead.util;

import java.util.HashMap;

/**
 * The union (Toutiao) ad SDK's bid parameters for a mixed request. That SDK is not bundled (see SdkCheckUtils), so it gives none.
 */
public class UnionBidUtils {
    public static HashMap<String, String> getBidParams(String extra, int adType) {
        return new HashMap<>();
    }
}

/*
 * A click is accepted only for a non-null ad whose closed flag is unset.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * 广告是否还接受点击：有广告且未被关闭。
 */
public class AdClickUtils {

    public static boolean canClick(AdConfig adConfig) {
        return adConfig != null && !adConfig.isClosed();
    }
}

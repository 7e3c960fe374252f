package com.vivo.mobilead.listener;

import com.vivo.mobilead.util.AdLoadResult;

/**
 * Told how an ad load ended.
 */
public interface LoadResultListener {
    void onResult(AdLoadResult result);
}

package com.vivo.mobilead.unified.base.listener;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;

import java.util.List;

/**
 * Told the ads a bid request got (with the time left to wait, ms), or its error.
 */
public interface AdLoadListener {
    void onAdsLoaded(List<AdConfig> ads, long maxWaitTime);

    void onLoadFailed(AdError error);
}

package com.vivo.mobilead.unified.base.bridge;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;

import java.util.List;

/**
 * Told the ads an ad request got (with the time left of its budget, ms), or its error.
 */
public interface AdRequestListener {
    void onAdLoaded(List<AdConfig> ads, long time);

    void onAdFailed(AdError error);
}

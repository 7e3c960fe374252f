package com.vivo.mobilead.unified.base.bridge;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;

/**
 * Told whether an ad's materials were fetched into the cache.
 */
public interface MaterialLoadListener {
    void onMaterialReady(AdConfig adConfig);

    void onMaterialFailed(AdError error);
}

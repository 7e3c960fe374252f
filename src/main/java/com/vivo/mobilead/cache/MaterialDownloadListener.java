package com.vivo.mobilead.cache;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.net.ResponseListener;
import com.vivo.mobilead.util.VADLog;

/**
 * Told whether one material of an ad was downloaded and stored in the cache.
 */
public class MaterialDownloadListener implements ResponseListener {
    private static final String TAG = "MaterialDownload";

    private final AdConfig adConfig;
    private final String url;

    public MaterialDownloadListener(AdConfig adConfig, String url) {
        this.adConfig = adConfig;
        this.url = url;
    }

    @Override
    public void onResponse(Object response) {
        VADLog.d(TAG, "material " + url + " of ad " + (adConfig == null ? null : adConfig.getAdId()) + " stored: " + response);
    }
}

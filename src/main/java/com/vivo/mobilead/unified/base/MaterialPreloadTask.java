/*
 * Configured by chained setters from create() and run as a Callable. call() walks the ad's image
 * urls in order, skips those ImageCache already has and stops at the first failure. A listener, if
 * set, hears one of onMaterialReady or onMaterialFailed, and call() returns null either way.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdRequest;
import com.vivo.mobilead.net.HttpException;
import com.vivo.mobilead.unified.base.bridge.MaterialLoadListener;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fetches an ad's images into the image cache within a time limit, then tells the listener.
 */
public class MaterialPreloadTask implements Callable<Object> {
    private AdConfig adConfig;
    /**
     * In milliseconds; 0 or less means no limit.
     */
    private long timeLimit;
    private MaterialLoadListener listener;

    public static MaterialPreloadTask create() {
        return new MaterialPreloadTask();
    }

    public MaterialPreloadTask setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
        return this;
    }

    public MaterialPreloadTask setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
        return this;
    }

    public MaterialPreloadTask setListener(MaterialLoadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Object call() {
        long start = System.currentTimeMillis();
        // adConfig must be set. Missing material info or a missing url list counts as nothing to
        // fetch, so the ad goes straight to ready.
        AdMaterialInfo info = adConfig.getPositionConfig();
        List<String> urls = info == null ? null : info.getImageUrls();
        try {
            if (urls != null) {
                for (String url : urls) {
                    if (ImageCache.getInstance().hasPrimary(url)) {
                        continue;
                    }
                    // Checked only before each uncached download, so a download already running is
                    // not cut short: with a 500 ms limit and 600 ms spent on the first two urls,
                    // the third fails with 40213.
                    if (timeLimit > 0 && System.currentTimeMillis() - start > timeLimit) {
                        throw new HttpException(40213, "");
                    }
                    AdRequest.RequestResult result = (AdRequest.RequestResult) new AdHttpExecutor(new AdRequest(url, null)).execute();
                    // A null or unsuccessful result stops the loop, and later urls are not tried.
                    if (result == null || !result.success) {
                        throw new HttpException(40216, "");
                    }
                }
            }
        } catch (HttpException e) {
            if (listener != null) {
                // The error carries adConfig's policy text, title text and sort ids.
                listener.onMaterialFailed(new AdError(e.getErrorCode(), e.getErrorMsg(),
                        adConfig.getPolicyText(), adConfig.getTitleText(), adConfig.getSortIds()));
            }
            return null;
        }
        if (listener != null) {
            listener.onMaterialReady(adConfig);
        }
        return null;
    }
}

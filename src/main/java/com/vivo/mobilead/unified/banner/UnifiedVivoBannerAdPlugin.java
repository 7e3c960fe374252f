package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.loader.UnifiedAdLoader;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * The SDK's banner ad: loadAd runs the SDK's loader, whose error or ready ad the listener hears.
 */
public class UnifiedVivoBannerAdPlugin {

    private final UnifiedAdLoader loader;

    public UnifiedVivoBannerAdPlugin(Activity activity, AdParams adParams, final UnifiedVivoBannerAdListener listener) {
        loader = new UnifiedAdLoader(activity, adParams, listener);
    }

    public void loadAd() {
        loader.loadAdCore();
    }

    public void destroy() {
        loader.destroy();
    }
}

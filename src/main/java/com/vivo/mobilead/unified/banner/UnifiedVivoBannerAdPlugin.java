package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.loader.UnifiedAdLoader;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * The SDK's banner ad: loadAd runs the SDK's loader, whose error or ready ad the listener hears.
 */
public class UnifiedVivoBannerAdPlugin {

    private final UnifiedAdLoader loader;

    public UnifiedVivoBannerAdPlugin(Activity activity, AdParams adParams, final UnifiedVivoBannerAdListener listener) {
        loader = new UnifiedAdLoader(activity, adParams, new BaseAdListener() {
            @Override
            public void onAdReady() {
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        });
    }

    public void loadAd() {
        loader.loadAdCore();
    }

    public void destroy() {
        loader.destroy();
    }
}

package com.vivo.mobilead.unified.splash.pro;

import android.content.Context;

import com.vivo.mobilead.loader.UnifiedAdLoader;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * The SDK's splash ad: loadAd runs the SDK's loader. Its listener hears only the loader's error
 * (it has no ready member), and the ad has no member that shows it.
 */
public class ProVivoSplashAdPlugin {

    private final UnifiedAdLoader loader;

    public ProVivoSplashAdPlugin(Context context, final ProVivoSplashAdListener listener, AdParams adParams) {
        loader = new UnifiedAdLoader(context, adParams, new BaseAdListener() {
            @Override
            public void onAdReady() {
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

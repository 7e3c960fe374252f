package com.vivo.mobilead.unified.vnative;

import android.content.Context;

import com.vivo.mobilead.loader.UnifiedAdLoader;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * The SDK's native ad: loadAd runs the SDK's loader. Its listener hears only the loader's error
 * (it has no ready member), and this part holds no native-ad view.
 */
public class ProVivoNativeAdPlugin {

    private final UnifiedAdLoader loader;

    public ProVivoNativeAdPlugin(Context context, AdParams adParams, final ProVivoNativeAdListener listener) {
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
}

package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.loader.UnifiedAdLoader;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * The SDK's native-express ad: loadAd runs the SDK's loader; the listener hears its error, or gets
 * the ad's VivoNativeExpressView once the ad's material is ready.
 */
public class UnifiedVivoNativeExpressAdPlugin {

    private final UnifiedAdLoader loader;

    public UnifiedVivoNativeExpressAdPlugin(final Activity activity, AdParams adParams, final UnifiedVivoNativeExpressAdListener listener) {
        loader = new UnifiedAdLoader(activity, adParams, new BaseAdListener() {
            @Override
            public void onAdReady() {
                if (listener != null) {
                    listener.onAdReady(new VivoNativeExpressView(activity));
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
}

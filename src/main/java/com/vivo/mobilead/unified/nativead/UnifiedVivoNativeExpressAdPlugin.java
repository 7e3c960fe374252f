package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.loader.UnifiedAdLoader;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.error2.AdErrorUtils;
import com.vivo.mobilead.unified.base.template.view.MaterialAdView;

/**
 * The SDK's native-express ad: loadAd runs the SDK's loader; the listener hears its error, or gets
 * the ad's VivoNativeExpressView, holding the ready ad's template view (MaterialAdView), once the
 * ad's material is ready.
 */
public class UnifiedVivoNativeExpressAdPlugin {

    private final UnifiedAdLoader loader;

    public UnifiedVivoNativeExpressAdPlugin(final Activity activity, AdParams adParams, final UnifiedVivoNativeExpressAdListener listener) {
        loader = new UnifiedAdLoader(activity, adParams, new BaseAdListener() {
            @Override
            public void onAdReady() {
                VivoNativeExpressView view = new VivoNativeExpressView(activity);
                MaterialAdView adView = new MaterialAdView(activity, null);
                view.addView(adView);
                adView.bindAd(loader.getReadyAd(), adParams);
                if (listener != null) {
                    listener.onAdReady(view);
                }
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                AdErrorUtils.notifyNativeExpressFailed(listener, error);
            }
        });
    }

    public void loadAd() {
        loader.loadAdCore();
    }
}

package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.loader.UnifiedAdLoader;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * The SDK's float-icon ad: loadAd runs the SDK's loader, whose error or ready ad the listener
 * hears. This part holds no float-icon view, so showAd shows nothing.
 */
public class UnifiedVivoFloatIconAdPlugin {

    private final UnifiedAdLoader loader;

    public UnifiedVivoFloatIconAdPlugin(Activity activity, AdParams adParams, final UnifiedVivoFloatIconAdListener listener) {
        loader = new UnifiedAdLoader(activity, adParams, listener);
    }

    public void loadAd() {
        loader.loadAdCore();
    }

    public void showAd(Activity activity) {
    }

    public void showAd(Activity activity, int percentW, int percentH) {
    }

    public void destroy() {
        loader.destroy();
    }
}

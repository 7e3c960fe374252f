// Stand-in for the ad SDK's bundled banner ad (outside code; its body is not in this project).
// An ad request answers no ad: loadAd tells the listener onAdFailed; there is nothing to show.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAdPlugin {

    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAdPlugin(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(-1, "no ad"));
        }
    }

    public void destroy() {
    }
}

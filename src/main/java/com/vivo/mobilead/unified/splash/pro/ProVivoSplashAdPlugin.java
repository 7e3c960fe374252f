// Stand-in for the ad SDK's bundled splash ad (outside code; its body is not in this project).
// An ad request answers no ad: loadAd tells the listener onAdFailed; there is nothing to show.
package com.vivo.mobilead.unified.splash.pro;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class ProVivoSplashAdPlugin {

    private final ProVivoSplashAdListener listener;

    public ProVivoSplashAdPlugin(Context context, ProVivoSplashAdListener listener, AdParams adParams) {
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

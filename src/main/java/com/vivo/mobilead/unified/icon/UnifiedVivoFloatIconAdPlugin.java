// Stand-in for the ad SDK's bundled float-icon ad (outside code; its body is not in this
// project). An ad request answers no ad: loadAd tells the listener onAdFailed; nothing to show.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAdPlugin {

    private final UnifiedVivoFloatIconAdListener listener;

    public UnifiedVivoFloatIconAdPlugin(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(-1, "no ad"));
        }
    }

    public void showAd(Activity activity) {
    }

    public void showAd(Activity activity, int percentW, int percentH) {
    }

    public void destroy() {
    }
}

// Stand-in for the ad SDK's bundled interstitial ad (outside code; its body is not in this
// project). An ad request answers no ad: loadAd/loadVideoAd tell the listener onAdFailed; there
// is nothing to show and no price (-1, level "").
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAdPlugin {

    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAdPlugin(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(-1, "no ad"));
        }
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
    }

    public void showVideoAd(Activity activity) {
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public int getPrice() {
        return -1;
    }

    public String getPriceLevel() {
        return "";
    }

    public void sendWinNotification(int winCPM) {
    }

    public void sendLossNotification(int winCPM, int lossCode, int winAdType, String adRvideo) {
    }
}

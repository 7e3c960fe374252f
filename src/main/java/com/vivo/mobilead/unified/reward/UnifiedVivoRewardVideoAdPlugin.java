// Stand-in for the ad SDK's bundled reward-video ad (outside code; its body is not in this
// project). An ad request answers no ad: loadAd tells the listener onAdFailed; there is nothing
// to show and no price (-1, level "").
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAdPlugin {

    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAdPlugin(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(-1, "no ad"));
        }
    }

    public void showAd(Activity activity) {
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

    public void destroy() {
    }
}

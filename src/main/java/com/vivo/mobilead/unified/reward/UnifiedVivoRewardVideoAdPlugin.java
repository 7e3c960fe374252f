/*
 * Wraps one UnifiedAdLoader per instance. loadAd starts a load whose outcome the listener hears
 * through the loader. showAd takes the loader's ready ad, builds a RewardVideoAdView wired to the
 * same listener and the current media listener, adds it over the activity's content and calls
 * onShow. The price, win, loss and destroy members forward to the loader.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.loader.UnifiedAdLoader;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.card2.RewardVideoAdView;

/**
 * The SDK's reward-video ad: loadAd runs the SDK's loader, whose error or ready ad the listener
 * hears; showAd shows the ready ad in a RewardVideoAdView over the activity.
 */
public class UnifiedVivoRewardVideoAdPlugin {

    private final UnifiedAdLoader loader;
    private final AdParams adParams;
    private final UnifiedVivoRewardVideoAdListener listener;
    /**
     * Read only when showAd builds the view, so setMediaListener must be called before showAd to
     * reach that view.
     */
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAdPlugin(Context context, AdParams adParams, final UnifiedVivoRewardVideoAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
        loader = new UnifiedAdLoader(context, adParams, listener);
    }

    public void loadAd() {
        loader.loadAdCore();
    }

    public void showAd(Activity activity) {
        AdConfig ad = loader.getReadyAd();
        // With no ready ad or no activity, showAd returns without adding a view or calling onShow.
        if (ad == null || activity == null) {
            return;
        }
        RewardVideoAdView view = new RewardVideoAdView(activity);
        view.setRewardVideoAdListener(listener);
        view.setMediaListener(mediaListener);
        view.bindAd(ad, new BackUrlInfo(), adParams.getPositionId(), 0, 0, false);
        // MATCH_PARENT in both directions covers the activity's content, and addContentView adds
        // on top while leaving the existing views in place.
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.onShow();
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public int getPrice() {
        return loader.getPrice();
    }

    public String getPriceLevel() {
        return loader.getPriceLevel();
    }

    public void sendWinNotification(int winCPM) {
        loader.sendWinNotification(winCPM);
    }

    public void sendLossNotification(int winCPM, int lossCode, int winAdType, String adRvideo) {
        loader.sendLossNotification(winCPM, lossCode, winAdType, adRvideo);
    }

    public void destroy() {
        loader.destroy();
    }
}

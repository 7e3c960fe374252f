package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.loader.UnifiedAdLoader;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.AdCardView;
import com.vivo.mobilead.util.JumpUtil;

/**
 * The SDK's interstitial ad: loadAd and loadVideoAd run the SDK's loader, whose error or ready ad
 * the listener hears; showAd and showVideoAd show the ready ad in the interstitial card
 * (AdCardView, an interstitial.view.BaseAdView) over the activity; a tap on it opens the ad.
 * The card plays no video, so the media listener hears nothing.
 */
public class UnifiedVivoInterstitialAdPlugin {

    private final Activity activity;
    private final UnifiedAdLoader loader;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAdPlugin(Activity activity, AdParams adParams, final UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        loader = new UnifiedAdLoader(activity, adParams, listener);
    }

    public void loadAd() {
        loader.loadAdCore();
    }

    public void loadVideoAd() {
        loader.loadAdCore();
    }

    public void showAd() {
        show(activity, false);
    }

    public void showVideoAd(Activity activity) {
        show(activity, true);
    }

    private void show(Activity activity, boolean isVideo) {
        AdConfig ad = loader.getReadyAd();
        if (ad == null || activity == null) {
            return;
        }
        AdCardView view = new AdCardView(activity);
        view.bindAd(ad, isVideo);
        view.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View clickArea, AdRequest adRequest) {
                if (listener != null) {
                    listener.onAdClick();
                }
                JumpUtil.dispatchJump(adRequest, activity, ad);
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void setMediaListener(MediaListener mediaListener) {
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
}

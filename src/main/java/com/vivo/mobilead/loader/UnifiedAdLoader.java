package com.vivo.mobilead.loader;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.error2.AdErrorUtils;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * The loader of the SDK's bundled ad types: requests an ad with the app's AdParams and tells the
 * ad type's listener the loader's error, or that the ad's material is ready.
 * This part names no ad type code or report key for the bundled types: it sends type 0, key "".
 */
public class UnifiedAdLoader extends BaseAdLoader {

    private final BaseAdListener listener;
    private volatile AdConfig readyAd;

    public UnifiedAdLoader(Context context, AdParams adParams, BaseAdListener listener) {
        super(context, adParams);
        this.listener = listener;
    }

    /** The ad whose material is ready, or null. */
    public AdConfig getReadyAd() {
        return readyAd;
    }

    @Override
    public void onAdFailed(AdError adError) {
        super.onAdFailed(adError);
        VivoAdError error = new VivoAdError(adError.getErrorCode(), adError.getErrorMsg());
        if (listener instanceof UnifiedVivoBannerAdListener) {
            AdErrorUtils.notifyBannerFailed((UnifiedVivoBannerAdListener) listener, error);
        } else if (listener instanceof UnifiedVivoFloatIconAdListener) {
            AdErrorUtils.notifyFloatIconFailed((UnifiedVivoFloatIconAdListener) listener, error);
        } else if (listener instanceof UnifiedVivoInterstitialAdListener) {
            AdErrorUtils.notifyInterstitialFailed((UnifiedVivoInterstitialAdListener) listener, error);
        } else if (listener instanceof UnifiedVivoRewardVideoAdListener) {
            AdErrorUtils.notifyRewardVideoFailed((UnifiedVivoRewardVideoAdListener) listener, error);
        } else if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    @Override
    public void onMaterialReady(AdConfig adConfig) {
        super.onMaterialReady(adConfig);
        readyAd = adConfig;
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getReportKey() {
        return "";
    }

    @Override
    public void loadAdCore() {
        loadAdDefault();
    }
}

package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.PrivacyInfoBar;

/**
 * The app info bar (app name, permission, privacy and function links) under a template card.
 */
public class AppInfoViewUtils {

    /** Shown when the ad carries app info. */
    public static boolean needShow(Context context, ViewGroup parent, AdConfig adConfig) {
        return AdCheckUtils.isValid(adConfig);
    }

    /** Binds the bar (the one given, or a new one) to the ad and adds it to the parent; returns it. */
    public static View addInfoView(Context context, ViewGroup parent, ViewGroup.LayoutParams params, AdConfig adConfig,
                                   int textSizeDp, View infoView, AdWidgetClickListener listener) {
        PrivacyInfoBar bar = infoView instanceof PrivacyInfoBar ? (PrivacyInfoBar) infoView : new PrivacyInfoBar(context);
        bar.update(adConfig, false, adConfig.getSourceTag());
        parent.addView(bar, params);
        return bar;
    }
}

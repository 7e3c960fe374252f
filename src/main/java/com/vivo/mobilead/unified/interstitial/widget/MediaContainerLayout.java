package com.vivo.mobilead.unified.interstitial.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * A rounded, clickable layout that holds an ad's picture or video (InterstitialAdBase, InterstitialBaseView).
 */
public abstract class MediaContainerLayout extends RelativeLayout {

    public MediaContainerLayout(Context context) {
        super(context);
    }

    public abstract void setRadius(int radius);

    public abstract void setOnADWidgetClickListener(AdWidgetClickListener listener);
}

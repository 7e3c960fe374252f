/*
 * A plain FrameLayout into which UnifiedVivoNativeExpressAdPlugin adds the ready ad's
 * MaterialAdView.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 原生模板广告视图。
 */
public class VivoNativeExpressView extends FrameLayout {

    public VivoNativeExpressView(Context context) {
        super(context);
    }
}

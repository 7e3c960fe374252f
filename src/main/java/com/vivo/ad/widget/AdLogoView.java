/*
 * A single-line TextView that shows the type label taken from an AdConfig.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;

/**
 * 广告标识：显示广告的类型标签。
 */
public class AdLogoView extends TextView {

    public AdLogoView(Context context) {
        super(context);
        setSingleLine();
    }

    public void bind(AdConfig adConfig, String materialPattern) {
        // A null config or an empty label sets empty text, which clears any label shown before.
        String label = adConfig == null ? null : adConfig.getTypeLabel();
        setText(TextUtils.isEmpty(label) ? "" : label);
    }
}

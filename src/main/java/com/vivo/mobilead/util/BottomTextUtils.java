package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * The line of text under a card's button: the ad's description, in the colour given; null when there is none.
 */
public class BottomTextUtils {

    public static TextView createTextView(Context context, AdConfig adConfig, final AdWidgetClickListener listener, int color) {
        String text = AdDataUtils.getDescText(adConfig);
        if (context == null || TextUtils.isEmpty(text)) {
            return null;
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (listener != null) {
            textView.setOnClickListener(v -> listener.onWidgetClick(v, new AdRequest()));
        }
        return textView;
    }
}

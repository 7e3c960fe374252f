/*
 * Handles a click on a slot with a landing page. It opens the page in a new task when it can, then
 * passes the click to the listener along with whether the page opened.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * 广告位配置了落地页时的点击：打开落地页，再把这次点击交给点击监听。
 */
public class ClickUtils {
    private static final String TAG = "ClickUtils";

    public static void handleClick(Context context, AdConfig adConfig, AdWidgetClickListener listener) {
        boolean opened = false;
        // A null config or slot config leaves url null, so nothing is opened.
        String url = adConfig == null || adConfig.getSlotConfig() == null ? null : adConfig.getSlotConfig().getLandingUrl();
        if (context != null && !TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets startActivity work from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                opened = true;
            } catch (Exception e) {
                VADLog.w(TAG, "open landing page failed: " + e.getMessage());
            }
        }
        if (listener != null) {
            // The listener is told even when nothing opened, with a null view and a jump of false.
            listener.onWidgetClick(null, new AdRequest().setJump(opened));
        }
    }
}

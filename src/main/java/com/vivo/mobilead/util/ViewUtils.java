/*
 * Moves click handling from the previously used view to a new target; the installed listener
 * checks AdClickUtils.canClick when the click happens, not when it is attached.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * 给卡片的文字区加上点击：点击时（广告可点）把点击交给监听。
 */
public class ViewUtils {

    /** 换下 previous 上的点击，挂到 target 上；返回挂了点击的视图。 */
    public static View attachClickHelper(Context context, ViewGroup target, final AdConfig adConfig, View previous,
                                         final AdWidgetClickListener listener) {
        // Cleared first, even when target is null, so the old view stops reporting; skipped when
        // it is the target, which gets a fresh listener anyway.
        if (previous != null && previous != target) {
            previous.setOnClickListener(null);
        }
        if (target == null) {
            return null;
        }
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && AdClickUtils.canClick(adConfig)) {
                    // Each click builds a new AdRequest marked as a click from AdSource.CLICK,
                    // carrying the clicked view.
                    listener.onWidgetClick(v, new AdRequest().setClick(true).setSource(AdSource.CLICK).setView(v));
                }
            }
        });
        return target;
    }
}

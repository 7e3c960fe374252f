/*
 * Forwards to SlideJumpUtil.tryJump with startY as the down point and returns its result
 * unchanged.
 */
package com.vivo.mobilead.unified.base.view.slide;

import android.content.Context;

import com.vivo.ad.model.AdConfig;

/**
 * 滑动点击：与 {@link SlideJumpUtil#tryJump} 同一判定。
 */
public class SlideClickHelper {

    public static boolean handleSlide(Context context, AdConfig adData, float upY, float startY) {
        return SlideJumpUtil.tryJump(context, adData, upY, startY);
    }
}

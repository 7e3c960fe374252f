/*
 * Static helpers that decide whether a pair of up and down y positions on a card counts as a slide
 * click; both methods give the same answer, from SlideJumpUtil.tryJump.
 */
package com.vivo.mobilead.unified.base.card2;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.view.slide.SlideJumpUtil;

/**
 * 卡片上的上滑点击判定，交给 {@link SlideJumpUtil#tryJump}。
 */
public class AdRequestException {

    public static boolean isSlideClick(Context context, AdConfig adData, float upY, float downY) {
        return SlideJumpUtil.tryJump(context, adData, upY, downY);
    }

    public static boolean isTouchOnAd(Context context, AdConfig adData, float upY, float downY) {
        return SlideJumpUtil.tryJump(context, adData, upY, downY);
    }
}

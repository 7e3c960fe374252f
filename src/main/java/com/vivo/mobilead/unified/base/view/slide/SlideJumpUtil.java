/*
 * Decides from a swipe's down and up heights whether it jumps, taking the threshold from the ad's
 * strategy item.
 */
package com.vivo.mobilead.unified.base.view.slide;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.TouchConfig;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.util.JumpUtil;

/**
 * 上滑跳转：手指上滑的距离达到广告滑动策略的距离时，按点击的跳转（{@link JumpUtil#dispatchJump}）打开广告。
 */
public class SlideJumpUtil {

    /**
     * @return 已按上滑处理（交给了跳转）时为 true，此时不再当作普通点击
     */
    public static boolean tryJump(Context context, AdConfig adData, float upY, float downY) {
        if (context == null || adData == null) {
            return false;
        }
        AdItem item = adData.getStrategyType3();
        TouchConfig touchConfig = item == null ? null : item.getTouchConfig();
        // The upward distance is downY minus upY: down 800 and up 500 give 300, which jumps only
        // if it reaches the scaled slide distance. A downward swipe is negative and never jumps,
        // and neither does an ad without a touch config.
        if (touchConfig == null || downY - upY < touchConfig.getScaledSlideDistance()) {
            return false;
        }
        JumpUtil.dispatchJump(new AdRequest().setDownY(downY).setY(upY).setSlideDistance(downY - upY), context, adData);
        return true;
    }
}

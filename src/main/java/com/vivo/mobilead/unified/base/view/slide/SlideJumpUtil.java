package com.vivo.mobilead.unified.base.view.slide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.TouchConfig;

/**
 * 上滑跳转：手指上滑的距离达到广告滑动策略的距离时，打开广告的落地页。
 */
public class SlideJumpUtil {

    /**
     * @return 已按上滑处理（打开了落地页）时为 true，此时不再当作普通点击
     */
    public static boolean tryJump(Context context, AdConfig adData, float upY, float downY) {
        if (context == null || adData == null) {
            return false;
        }
        AdItem item = adData.getStrategyType3();
        TouchConfig touchConfig = item == null ? null : item.getTouchConfig();
        if (touchConfig == null || downY - upY < touchConfig.getScaledSlideDistance()) {
            return false;
        }
        String url = adData.getSourceUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

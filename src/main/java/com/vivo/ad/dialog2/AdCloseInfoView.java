/*
 * A view that draws nothing itself, sized from an AdSlotStyle in pixels, centred in its parent and
 * labelled with the style's title for accessibility.
 */
package com.vivo.ad.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdSlotStyle;

/**
 * 关闭按钮上的点击区域：大小按广告位样式给出，盖在关闭图标上。
 */
public class AdCloseInfoView extends View {

    public AdCloseInfoView(Context context) {
        super(context);
    }

    public void setDataToView(AdSlotStyle style) {
        // A null style leaves the current layout params and description unchanged.
        if (style == null) {
            return;
        }
        // These are RelativeLayout params, so the centring rule only takes effect inside a
        // RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                style.getWidthPx(getContext()), style.getHeightPx(getContext()));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
        setContentDescription(style.getTitle());
    }
}

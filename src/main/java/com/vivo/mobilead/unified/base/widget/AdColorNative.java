/*
 * Fills a plain view with one color whose alpha is scaled by an opacity. Both setColor and
 * setOpacity rebuild the background, so either order works. The click area is kept as the view
 * tag.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

/**
 * {@link AdColorView} 的原生视图：按不透明度画一种颜色，点击区域记在 tag 上。
 */
public class AdColorNative extends View {
    private Object dynamicCondition;
    private ViewBase viewBase;
    private float opacity = 1.0f;
    private int color;

    public AdColorNative(Context context) {
        super(context);
    }

    public void setDynamicCondition(Object dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }

    public void bindViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    public void setClickArea(String clickArea) {
        setTag(clickArea);
    }

    public void setOpacity(float opacity) {
        // Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        this.opacity = Math.max(0f, Math.min(1f, opacity));
        applyColor();
    }

    public void setColor(int color) {
        this.color = color;
        applyColor();
    }

    private void applyColor() {
        // Example: a color alpha of 200 at opacity 0.5 gives round(100.0) = 100, and red, green
        // and blue are kept.
        int alpha = Math.round(Color.alpha(color) * opacity);
        setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}

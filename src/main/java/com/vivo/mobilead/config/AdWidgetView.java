/*
 * A FrameLayout subclass adding nothing, built only from a context without attributes.
 */
package com.vivo.mobilead.config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 广告组件容器。
 */
public class AdWidgetView extends FrameLayout {
    public AdWidgetView(Context context) {
        super(context);
    }
}

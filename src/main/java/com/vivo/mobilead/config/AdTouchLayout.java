/*
 * A FrameLayout that adds no behaviour; the one-argument constructor passes null attributes and
 * default style 0.
 */
package com.vivo.mobilead.config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 接收触摸的广告布局。
 */
public class AdTouchLayout extends FrameLayout {
    public AdTouchLayout(Context context) {
        this(context, null, 0);
    }

    public AdTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

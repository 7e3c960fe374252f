/*
 * Frame layout ad container that can be made from code or from layout attributes with a style.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 接收触摸的广告容器。
 */
public class TouchAdFrame extends FrameLayout {
    /**
     * Delegates with no attributes and style 0, so both paths share the three-argument
     * constructor.
     */
    public TouchAdFrame(Context context) {
        this(context, null, 0);
    }

    public TouchAdFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

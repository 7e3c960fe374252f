/*
 * Frame layout for ad content that records once, at construction, whether it is shown as a
 * floating layer.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 广告容器，可作浮层展示。
 */
public class AdOpenView extends FrameLayout {
    /**
     * Fixed for the view's life; subclasses read it to tell the floating form from the inline one.
     */
    protected final boolean isFloat;

    public AdOpenView(Context context, boolean isFloat) {
        super(context);
        this.isFloat = isFloat;
    }
}

/*
 * Plain frame layout used as an ad content container, built from code only.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 广告内容容器。
 */
public class AdOptimize extends FrameLayout {
    public AdOptimize(Context context) {
        super(context);
    }
}

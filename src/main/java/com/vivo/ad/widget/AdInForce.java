/*
 * A FrameLayout with only a Context constructor and no behaviour of its own.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 广告展示容器。
 */
public class AdInForce extends FrameLayout {
    public AdInForce(Context context) {
        super(context);
    }
}

/*
 * Relative layout base for ad widgets, built from code only.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 广告组件的相对布局基类。
 */
public class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context) {
        super(context);
    }
}

/*
 * Frame layout ad container built with layout attributes and a default style attribute.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可由布局属性创建的广告容器。
 */
public class AttrFrame extends FrameLayout {
    /**
     * Only constructor, so the view can be made from a layout file with a style attribute.
     */
    public AttrFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

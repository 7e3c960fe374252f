/*
 * Ad text view that can be made from code or from layout attributes with a style.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可由布局属性创建的广告文字组件。
 */
public class AttrTextView extends TextView {
    /**
     * Code-only creation goes through the full constructor with no attributes and no default
     * style.
     */
    public AttrTextView(Context context) {
        this(context, null, 0);
    }

    public AttrTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

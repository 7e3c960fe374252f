package com.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout holding the animated icon of the express template.
 */
public class AnimatedIconLayout extends FrameLayout {

    public AnimatedIconLayout(Context context) {
        super(context);
    }

    public AnimatedIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

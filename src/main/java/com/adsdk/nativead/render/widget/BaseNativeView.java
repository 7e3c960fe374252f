package com.adsdk.nativead.render.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of every native ad's view; the native-ad manager keeps them by id.
 */
public class BaseNativeView extends FrameLayout {

    public BaseNativeView(Context context) {
        super(context);
    }
}

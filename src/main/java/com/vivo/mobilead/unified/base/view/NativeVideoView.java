/*
 * Plain frame that native ad video views extend; it adds nothing to FrameLayout.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 原生广告的视频视图容器。
 */
public class NativeVideoView extends FrameLayout {

    public NativeVideoView(Context context) {
        super(context);
    }
}

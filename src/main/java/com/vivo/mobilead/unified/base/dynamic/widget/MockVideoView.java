/*
 * Frame layout that passes each window focus change to an optional ViewStatusListener.
 */
package com.vivo.mobilead.unified.base.dynamic.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.ViewStatusListener;

/**
 * 以图片模拟视频的视图：窗口焦点变化时告知监听。
 */
public class MockVideoView extends FrameLayout {
    private ViewStatusListener viewStatusListener;

    public MockVideoView(Context context) {
        super(context);
    }

    public void setViewStatusListener(ViewStatusListener listener) {
        this.viewStatusListener = listener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // super runs first so the view's own focus handling is done before the listener hears it;
        // with no listener, changes are not forwarded.
        if (viewStatusListener != null) {
            viewStatusListener.onWindowFocusChanged(hasWindowFocus);
        }
    }
}

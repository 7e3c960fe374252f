/*
 * Global layout observer for a NativeCardAdView; the view tree calls onGlobalLayout whenever
 * layout or visibility in that tree changes, which can happen many times.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NativeCardAdView host;

    @Override
    public native void onGlobalLayout();

    public LayoutListener(NativeCardAdView nativeCardAdView) {
        host = nativeCardAdView;
    }

    static {
        AI6ZPD.classes2Init0(155);
    }
}

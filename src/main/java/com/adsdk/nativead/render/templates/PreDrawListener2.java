/*
 * Pre-draw observer for an AppDetailView and one RatioFrameLayout. The boolean returned by
 * onPreDraw tells the view tree whether to go ahead with the current draw pass, and false cancels
 * it.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.ViewTreeObserver;

import com.widget.RatioFrameLayout;

public class PreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {
    public final RatioFrameLayout imageView;
    public final AppDetailView owner;

    @Override
    public native boolean onPreDraw();

    public PreDrawListener2(AppDetailView appDetailView, RatioFrameLayout ratioFrameLayout) {
        owner = appDetailView;
        imageView = ratioFrameLayout;
    }

    static {
        AI6ZPD.classes2Init0(211);
    }
}

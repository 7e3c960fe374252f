/*
 * Second pre-draw listener for BannerView, separate from PreDrawListener; the boolean from its
 * native onPreDraw decides whether the frame is drawn.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.ViewTreeObserver;

public class RenderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final BannerView owner;

	static {
		AI6ZPD.classes2Init0(271);
	}

	public RenderPreDrawListener(BannerView bannerView) {
		owner = bannerView;
	}

	@Override
	public native boolean onPreDraw();
}

/*
 * Pre-draw listener holding a BannerView; under the ViewTreeObserver contract, a false result from
 * the native onPreDraw cancels the current drawing pass.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.ViewTreeObserver;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final BannerView owner;

	static {
		AI6ZPD.classes2Init0(200);
	}

	public PreDrawListener(BannerView bannerView) {
		owner = bannerView;
	}

	@Override
	public native boolean onPreDraw();
}

/*
 * Runnable that keeps a BannerView as its final owner and does its work in native code.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;

public class RendererRunnable implements Runnable {
	public final BannerView owner;

	static {
		AI6ZPD.classes2Init0(394);
	}

	public RendererRunnable(BannerView bannerView) {
		owner = bannerView;
	}

	@Override
	public native void run();
}

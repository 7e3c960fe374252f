/*
 * Runnable that keeps a NativeCardAdView as its final owner; the work done in run is native.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;

public class CardAdRunnable implements Runnable {
	public final NativeCardAdView owner;

	static {
		AI6ZPD.classes2Init0(59);
	}

	public CardAdRunnable(NativeCardAdView nativeStandardAdView) {
		owner = nativeStandardAdView;
	}

	@Override
	public native void run();
}

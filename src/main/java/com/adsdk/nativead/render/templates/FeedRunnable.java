/*
 * Runnable that stores an AppIntroView as its final owner; what run does is native.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;

public class FeedRunnable implements Runnable {
	public final AppIntroView owner;

	static {
		AI6ZPD.classes2Init0(360);
	}

	public FeedRunnable(AppIntroView appIntroView) {
		owner = appIntroView;
	}

	@Override
	public native void run();
}

/*
 * CountDownTimer bound to an ExpressAdView; the constructor passes the total duration and the tick
 * interval, both in milliseconds, straight to CountDownTimer, and the resulting onTick and
 * onFinish callbacks are native.
 */
package com.adsdk.nativead.render.templates;

import android.os.CountDownTimer;
import android.support.util.AI6ZPD;

public class CountdownTickerTimer extends CountDownTimer {
	public final ExpressAdView owner;

	static {
		AI6ZPD.classes2Init0(390);
	}

	public CountdownTickerTimer(ExpressAdView expressBannerAdView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = expressBannerAdView;
	}

	@Override
	public native void onFinish();

	@Override
	public native void onTick(long millisUntilFinished);
}

/*
 * BannerAdView template that keeps a title view, an image holder, a layout, a container and a
 * CountDownTimer, plus isLoaded and isFinished flags. Loading, view setup, child attachment, the
 * readiness check and bitmap handling are all native overrides of BannerAdView, as are the private
 * icon animation, image and countdown helpers. The two static getters give code outside the class
 * read access to the private title view and to the adParam field inherited from BannerAdView.
 */
package com.adsdk.nativead.render.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.util.AI6ZPD;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsdk.nativead.agent.ADParam;
import com.adsdk.agent.AdHostCallback;
import com.renrato.render.NativeAdData;
import com.adsdk.nativead.render.view.BannerAdView;
import com.layout.AnimatedIconLayout;
import com.widget.RatioFrameLayout;

public class ExpressAdView extends BannerAdView {
	private static final String logTag = null;
	private LinearLayout adLayout;
	private CountDownTimer countdownTimer;
	private ViewGroup containerView;
	private boolean isFinished;
	private boolean isLoaded;
	private RatioFrameLayout imageHolder;
	private TextView titleView;

	static {
		AI6ZPD.classes2Init0(421);
	}

	public ExpressAdView(Context context, NativeAdData nativeAdData) {
		super(context, nativeAdData);
	}

	/**
	 * Reads the private field directly, so view must be non-null or a NullPointerException is
	 * thrown.
	 */
	public static TextView getTitleViewOf(ExpressAdView view) {
		return view.titleView;
	}

	/**
	 * Static accessor for the inherited adParam field, with the same non-null requirement on view.
	 */
	public static ADParam getAdParamOf(ExpressAdView view) {
		return view.adParam;
	}

	private native void playIconAnimation(AnimatedIconLayout animatedIconLayout);

	private native void setImageBitmap(RatioFrameLayout ratioFrameLayout, Bitmap bitmap);

	private native void startCountdown();

	@Override
	public native void addChildView(View view);

	@Override
	public native String getAdTitle();

	@Override
	public native void initViews();

	@Override
	public native boolean isAdReady();

	@Override
	public native void loadAd(AdHostCallback adHostCallback, String str);

	@Override
	public native void onAdReady();

	@Override
	public native void onBitmapLoaded(Bitmap bitmap);
}

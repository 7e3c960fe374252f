/*
 * BannerAdView template for a card ad with title, description and action text views, an image view
 * and image holder, a logo bitmap and a layout width and height. Outside code reaches the private
 * state only through the static helpers, which read the image view, container view, ad data or ad
 * param, run formatText, or store a logo bitmap. Loading, view setup, child attachment, the
 * readiness check and bitmap handling are native overrides of BannerAdView.
 */
package com.adsdk.nativead.render.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adsdk.nativead.agent.ADParam;
import com.adsdk.agent.AdHostCallback;
import com.renrato.render.NativeAdData;
import com.adsdk.nativead.render.view.BannerAdView;
import com.widget.RatioFrameLayout;

public class NativeCardAdView extends BannerAdView {
	private static final String logTag = null;
	private TextView actionView;
	private LinearLayout adLayout;
	private View containerView;
	private TextView descView;
	private RatioFrameLayout imageHolder;
	private ImageView imageView;
	private Bitmap logoBitmap;
	private TextView titleView;
	private int layoutWidth;
	private int layoutHeight;

	static {
		AI6ZPD.classes2Init0(2);
	}

	public NativeCardAdView(@NonNull Context context, @NonNull NativeAdData nativeAdData) {
		super(context, nativeAdData);
	}

	private native String formatText(String str);

	public static ImageView getImageViewOf(NativeCardAdView view) {
		return view.imageView;
	}

	public static ADParam getAdParamOf(NativeCardAdView view) {
		return view.adParam;
	}

	/**
	 * getAdDataOf, readAdData, fetchAdData and obtainAdData all return the same inherited adData
	 * field, so they are interchangeable; getAdParamOf and readAdParam likewise both return
	 * adParam.
	 */
	public static NativeAdData getAdDataOf(NativeCardAdView view) {
		return view.adData;
	}

	public static NativeAdData readAdData(NativeCardAdView view) {
		return view.adData;
	}

	public static ADParam readAdParam(NativeCardAdView view) {
		return view.adParam;
	}

	private native void setImageBitmap(RatioFrameLayout ratioFrameLayout, Bitmap bitmap);

	/**
	 * Lets outside code run the private native formatText on a given view; view must be non-null.
	 */
	public static String formatTextOf(NativeCardAdView view, String text) {
		return view.formatText(text);
	}

	private native void updateLayout();

	/**
	 * Stores the bitmap in the private logoBitmap field and returns that same bitmap, so a caller
	 * can assign and use it in one expression; passing null clears the field.
	 */
	public static Bitmap setLogoBitmapOf(NativeCardAdView view, Bitmap bitmap) {
		view.logoBitmap = bitmap;
		return bitmap;
	}

	private native void setupDesc(TextView textView);

	public static NativeAdData fetchAdData(NativeCardAdView view) {
		return view.adData;
	}

	public static NativeAdData obtainAdData(NativeCardAdView view) {
		return view.adData;
	}

	/**
	 * containerView is typed View here, unlike ExpressAdView's ViewGroup, so callers get only View
	 * methods without a cast.
	 */
	public static View getContainerViewOf(NativeCardAdView view) {
		return view.containerView;
	}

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

/*
 * BannerAdView template for feed ads, holding a root view, image and media frames, a bottom layout
 * and a call-to-action text view. Construction hands the context and ad data to BannerAdView first
 * and then writes one log entry whose message ends with the ad data's string form. View setup,
 * child attachment, the title, the readiness check and bitmap handling are native overrides.
 */
package com.adsdk.nativead.render.templates;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import app.core.util.LogWriter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrato.render.NativeAdData;
import com.adsdk.nativead.render.view.BannerAdView;

public class FeedAdView extends BannerAdView {
	private static final String logTag = null;
	private LinearLayout bottomLayout;
	private TextView ctaView;
	private FrameLayout imageLayout;
	private FrameLayout mediaLayout;
	private View rootView;

	static {
		AI6ZPD.classes2Init0(294);
	}

	public FeedAdView(@NonNull Context context, NativeAdData nativeAdData) {
		super(context, nativeAdData);
		// Logs only after super returns; the message is a decoded string followed by nativeAdData,
		// and string concatenation turns a null nativeAdData into the text "null" rather than
		// throwing.
		LogWriter.log(StringDecryptor.decryptString(new byte[]{}, 146),
				StringDecoder.decode(new byte[]{}, 73) + nativeAdData);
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
	public native void onBitmapLoaded(Bitmap bitmap);
}

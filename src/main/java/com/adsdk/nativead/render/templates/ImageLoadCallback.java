/*
 * BitmapCache result listener that captures a TextCardView, a FrameLayout and an ImageView at
 * construction, in three final fields. Results come back through two native callbacks, one for a
 * loaded bitmap and one for loaded text, each with a String as its first argument.
 */
package com.adsdk.nativead.render.templates;

import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.bitmap.BitmapCache;

public class ImageLoadCallback implements BitmapCache.ResultListener {
	public final TextCardView owner;
	public final FrameLayout container;
	public final ImageView imageView;

	static {
		AI6ZPD.classes2Init0(146);
	}

	public ImageLoadCallback(TextCardView textCardView, FrameLayout frameLayout, ImageView imageView) {
		owner = textCardView;
		container = frameLayout;
		this.imageView = imageView;
	}

	@Override
	public native void onBitmapLoaded(String str, Bitmap bitmap);

	@Override
	public native void onTextLoaded(String str, String str2);
}

package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.ViewTreeObserver;

public class OverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public int currentWidth;
	public int currentHeight;
	public final ImageOverlayView owner;
	public final int targetWidth;
	public final int targetHeight;
	public final int maxWidth;
	public final int maxHeight;
	public final float scaleX;
	public final float scaleY;
	public final int offsetX;
	public final int offsetY;
	public int frameCount;
	public int stableFrames;

	static {
		AI6ZPD.classes2Init0(363);
	}

	public OverlayLayoutListener(ImageOverlayView imageOverlayView, int i, int i2, int i3, int i4, float f, float f2, int i5, int i6) {
		owner = imageOverlayView;
		targetWidth = i;
		targetHeight = i2;
		maxWidth = i3;
		maxHeight = i4;
		scaleX = f;
		scaleY = f2;
		offsetX = i5;
		offsetY = i6;
		frameCount = 0;
		stableFrames = 0;
	}

	@Override
	public native void onGlobalLayout();
}

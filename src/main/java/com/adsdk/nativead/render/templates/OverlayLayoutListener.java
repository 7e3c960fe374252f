/*
 * Global-layout listener for an ImageOverlayView, built with fixed target and maximum sizes, scale
 * factors and offsets. It also holds mutable current width and height and two counters. Its native
 * onGlobalLayout runs whenever the view tree reports a global layout change while the listener
 * stays registered.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.ViewTreeObserver;

public class OverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * The constructor does not set currentWidth and currentHeight, so they start at Java's default
	 * of 0.
	 */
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

	public OverlayLayoutListener(ImageOverlayView owner, int targetWidth, int targetHeight, int maxWidth, int maxHeight, float scaleX, float scaleY, int offsetX, int offsetY) {
		this.owner = owner;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		// Both counters start at 0 for each new listener.
		frameCount = 0;
		stableFrames = 0;
	}

	@Override
	public native void onGlobalLayout();
}

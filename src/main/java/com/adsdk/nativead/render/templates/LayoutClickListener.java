/*
 * Click listener that keeps an ImageOverlayView as owner and passes its clicks to a native
 * onClick.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class LayoutClickListener implements View.OnClickListener {
	public final ImageOverlayView owner;

	static {
		AI6ZPD.classes2Init0(94);
	}

	public LayoutClickListener(ImageOverlayView imageOverlayView) {
		owner = imageOverlayView;
	}

	@Override
	public native void onClick(View view);
}

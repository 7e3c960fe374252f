/*
 * Click listener tied to a single ImageCardView, which it keeps as owner; each click goes to the
 * native onClick method.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
	public final ImageCardView owner;

	static {
		AI6ZPD.classes2Init0(97);
	}

	public ButtonClickListener(ImageCardView imageCardView) {
		owner = imageCardView;
	}

	@Override
	public native void onClick(View view);
}

/*
 * Click listener bound to a TextCardView, one of two such listeners here alongside
 * ImageClickListener, with its own native onClick.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class HolderClickListener implements View.OnClickListener {
	public final TextCardView owner;

	static {
		AI6ZPD.classes2Init0(149);
	}

	public HolderClickListener(TextCardView textCardView) {
		owner = textCardView;
	}

	@Override
	public native void onClick(View view);
}

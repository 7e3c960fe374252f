/*
 * Click listener bound to a PolicyDialogView, like ActionClickListener for the same view type, but
 * with its own native onClick.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
	public final PolicyDialogView owner;

	static {
		AI6ZPD.classes2Init0(332);
	}

	public ShareClickListener(PolicyDialogView appInfoView) {
		this.owner = appInfoView;
	}

	@Override
	public final native void onClick(View view);
}

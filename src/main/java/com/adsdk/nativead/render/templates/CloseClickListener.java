/*
 * Click listener fixed to one AppDetailView at construction and kept in a final owner field; each
 * click is handled by the native onClick.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
	public final AppDetailView owner;

	static {
		AI6ZPD.classes2Init0(210);
	}

	public CloseClickListener(AppDetailView appDetailView) {
		this.owner = appDetailView;
	}

	@Override
	public final native void onClick(View view);
}

/*
 * Click listener that holds the AppIntroView passed to its constructor and handles each click in
 * its native onClick.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
	public final AppIntroView owner;

	static {
		AI6ZPD.classes2Init0(198);
	}

	public DownloadClickListener(AppIntroView appIntroView) {
		this.owner = appIntroView;
	}

	@Override
	public final native void onClick(View view);
}

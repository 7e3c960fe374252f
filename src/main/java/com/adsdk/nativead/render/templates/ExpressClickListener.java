package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class ExpressClickListener implements View.OnClickListener {
	public final ExpressAdView owner;

	static {
		AI6ZPD.classes2Init0(87);
	}

	public ExpressClickListener(ExpressAdView expressBannerAdView) {
		owner = expressBannerAdView;
	}

	@Override
	public native void onClick(View view);
}

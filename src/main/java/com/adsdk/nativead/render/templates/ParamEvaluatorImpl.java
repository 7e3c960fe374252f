/*
 * ParamEvaluator bound to a BannerView at construction; the int it returns for an ADParam is
 * computed in the native evaluate.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;

import com.adsdk.nativead.agent.ADParam;

public class ParamEvaluatorImpl implements ParamEvaluator {
	public final BannerView owner;

	static {
		AI6ZPD.classes2Init0(372);
	}

	public ParamEvaluatorImpl(BannerView bannerView) {
		owner = bannerView;
	}

	@Override
	public native int evaluate(ADParam adData);
}

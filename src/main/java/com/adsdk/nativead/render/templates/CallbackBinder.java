/*
 * Adapts a BannerView to ParamEvaluator, so evaluate maps an ADParam to an int while holding the
 * BannerView it was built with.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;

import com.adsdk.nativead.agent.ADParam;

public class CallbackBinder implements ParamEvaluator {
    public final BannerView host;

    public CallbackBinder(BannerView bannerView) {
        host = bannerView;
    }

    @Override
    public native int evaluate(ADParam adParam);

    static {
        AI6ZPD.classes2Init0(373);
    }
}

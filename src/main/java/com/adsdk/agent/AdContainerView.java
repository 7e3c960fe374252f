/*
 * Pairs one AdRecord with an AdManager2 and serves the AdHost calls addADView, getParent and
 * getActivity, which are all implemented natively. Both references are final and set only in the
 * constructor, so a view object never switches to another record or manager.
 */
package com.adsdk.agent;

import android.app.Activity;
import android.support.util.AI6ZPD;
import android.view.View;
import android.view.ViewGroup;

public class AdContainerView implements AdHost {
    public final AdRecord ad;
    public final AdManager2 host;

    static {
        AI6ZPD.classes2Init0(42);
    }

    public AdContainerView(AdManager2 manager, AdRecord adInfo) {
        this.host = manager;
        this.ad = adInfo;
    }

    @Override
    public native void addADView(View adView, String str);

    @Override
    public native ViewGroup getParent();

    @Override
    public native Activity getActivity();
}

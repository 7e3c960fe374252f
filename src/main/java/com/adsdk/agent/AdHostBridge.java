/*
 * AdHost implementation created with an AdManager; addADView, getActivity and getParent are
 * implemented natively, and the class holds no Java fields of its own.
 */
package com.adsdk.agent;

import android.app.Activity;
import android.support.util.AI6ZPD;
import android.view.View;
import android.view.ViewGroup;

public class AdHostBridge implements AdHost {
    static {
        AI6ZPD.classes2Init0(295);
    }

    public AdHostBridge(AdManager manager) {
    }

    @Override
    public native void addADView(View adView, String type);

    @Override
    public native Activity getActivity();

    @Override
    public native ViewGroup getParent();
}

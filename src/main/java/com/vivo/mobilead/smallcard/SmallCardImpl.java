package com.vivo.mobilead.smallcard;

import android.app.Activity;

import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * The small card ad behind NativeCardHolder: loads the ad for its position and is destroyed with it.
 */
public class SmallCardImpl {
    private Activity activity;
    private final AdParams params;
    private VivoNativeSmallCardListener listener;
    private final CardDisplayConfig config;

    public SmallCardImpl(Activity activity, AdParams params, VivoNativeSmallCardListener listener, CardDisplayConfig config) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
        this.config = config;
    }

    /** The ad server is not rebuilt: there is no ad to load. */
    public void loadAd() {
    }

    public void destroy() {
        activity = null;
        listener = null;
    }
}

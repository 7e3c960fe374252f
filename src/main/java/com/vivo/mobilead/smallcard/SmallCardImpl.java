package com.vivo.mobilead.smallcard;

import android.app.Activity;

import com.vivo.mobilead.loader.MultiAdLoader;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BidStrategy;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.util.VOpenLog;

/**
 * The small card ad behind NativeCardHolder: loads the ad for its position and is destroyed with it.
 */
public class SmallCardImpl {
    private static final String TAG = "SmallCardImpl";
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

    /** Asks the SDK's bid loader for the card's ad (type 2, as NativeCardHolder sets), waiting 5 s for the bids. */
    public void loadAd() {
        if (activity == null) {
            return;
        }
        new MultiAdLoader(activity, params, new BaseAdListener() {
            @Override
            public void onAdReady() {
                VOpenLog.d(TAG, "small card ad ready: " + params.getPositionId());
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                VOpenLog.w(TAG, "small card ad failed: " + error.getErrorCode());
            }
        }).load(new BidStrategy(2, "5000", false));
    }

    public void destroy() {
        activity = null;
        listener = null;
    }
}

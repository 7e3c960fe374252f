package com.vivo.ad.widget.overlay;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layer the SDK lays over an ad (its own decorations); it does not count as covering the ad.
 */
public class OverlayView extends FrameLayout {

    public OverlayView(Context context) {
        super(context);
    }
}

package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The layer over an activity's content that holds the small card.
 */
public class SmallCardOverlay extends FrameLayout {

    public SmallCardOverlay(Activity activity) {
        super(activity);
    }
}

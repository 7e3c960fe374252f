package com.vivo.mobilead.smallcard;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The small card's body: its header, material and bottom rows, placed by their layout rules.
 */
public class SmallCardContainer extends RelativeLayout {

    public SmallCardContainer(Context context) {
        super(context);
    }
}

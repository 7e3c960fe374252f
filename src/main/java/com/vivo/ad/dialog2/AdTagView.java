package com.vivo.ad.dialog2;

import android.content.Context;

/**
 * The ad mark of a template card: the ad info strip (icon, source, label) in the mark's style.
 */
public class AdTagView extends AdInfoView {

    public AdTagView(Context context) {
        super(context);
    }
}

package com.vivo.ad.dialog2;

import android.content.Context;

import com.vivo.ad.widget.AdExpressExtra;

/**
 * A clickable picture covering a video view (its cover image), square-cornered.
 */
public class AdWidgetView extends AdExpressExtra {

    public AdWidgetView(Context context) {
        super(context, 0);
    }
}

package com.vivo.ad.dialog2;

import android.content.Context;

/**
 * The ad mark of a template card: the ad info strip (icon, source, label) in the mark's style.
 */
public class AdTagView extends AdInfoView {

    public AdTagView(Context context) {
        super(context);
    }

    public void setTagBackground(android.graphics.drawable.GradientDrawable background) {
        setBackground(background);
    }

    /** Shows the source's icon, the source and the ad label. */
    public void bindTag(android.graphics.Bitmap icon, String source, String label) {
        setContent(icon, source, label);
    }

    /** As bindTag, for an ad that carries further ads (its list opens on a click). */
    public void bindTagWithExtras(android.graphics.Bitmap icon, String source, String label, boolean hasExtras) {
        setContent(icon, source, label);
    }
}

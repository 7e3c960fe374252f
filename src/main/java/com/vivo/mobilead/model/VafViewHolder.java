package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/**
 * A rendered template view with the context it was built in and its scale.
 */
public class VafViewHolder {
    private final VafContext vafContext;
    private final View view;
    private float scale = 1f;

    public VafViewHolder(VafContext vafContext, View view) {
        this.vafContext = vafContext;
        this.view = view;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}

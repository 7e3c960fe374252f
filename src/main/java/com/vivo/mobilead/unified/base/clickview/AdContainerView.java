/*
 * Extends AdOptimize without adding behaviour: it declares S9View and keeps three private strings
 * that are set when an instance is created.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.widget.AdOptimize;

public class AdContainerView extends AdOptimize implements S9View {

    private String titleText = StringDecryptor.decode(new byte[]{}, 99);
    private String subtitleText = StringDecryptor.decode(new byte[]{}, 167);
    private String actionText = StringDecryptor.decode(new byte[]{}, 19);

    /**
     * The context goes unchanged to AdOptimize. The three string initialisers run right after that
     * super call returns, before anything else in this body.
     */
    public AdContainerView(Context context) {
        super(context);
    }

}

/*
 * An AdInForce subtype that declares S8View and keeps three private strings set at creation. It
 * has no behaviour of its own.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.ad.widget.AdInForce;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class PlainAdView extends AdInForce implements S8View {

    private String titleText = StringDecoderA.decode(new byte[]{32}, 17);
    private String subtitleText = StringDecoderA.decode(new byte[]{-18}, 221);
    private String actionText = StringDecryptor.decode(new byte[]{}, 60);

    /**
     * Passes the context to AdInForce, and the string initialisers run immediately afterward.
     */
    public PlainAdView(Context context) {
        super(context);
    }
}

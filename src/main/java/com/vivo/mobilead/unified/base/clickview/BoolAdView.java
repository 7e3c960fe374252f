/*
 * An AdOpenView subtype that declares S5View and holds three private strings set at creation. It
 * has no behaviour of its own.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.widget.AdOpenView;

public class BoolAdView extends AdOpenView implements S5View {
    private String titleText = StringDecoderA.decode(new byte[]{-113}, 189);
    private String subtitleText = StringDecoderA.decode(new byte[]{-19}, 217);
    private String actionText = StringDecryptor.decode(new byte[]{}, 162);

    /**
     * The isFloat flag is passed unchanged to AdOpenView, and only the parent acts on it.
     */
    public BoolAdView(Context context, boolean isFloat) {
        super(context, isFloat);
    }
}

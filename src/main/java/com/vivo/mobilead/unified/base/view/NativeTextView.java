/*
 * A card view built on AdCardView and marked with S2View, holding three text fields set at
 * construction.
 */
package com.vivo.mobilead.unified.base.view;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S2View;

public class NativeTextView extends AdCardView implements S2View {

    private String primaryText = StringDecoder2.decode(new byte[]{11}, 58);
    private String secondaryText = StringDecryptor.decrypt(new byte[]{}, 94);
    private String extraText = StringDecoder2.decode(new byte[]{-37}, 238);

    /**
     * Only a single Context constructor is offered, and setup is left to the AdCardView
     * constructor.
     */
    public NativeTextView(Context context) {
        super(context);
    }

}

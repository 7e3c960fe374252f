/*
 * An AttrTextView subtype that declares S8View and keeps three private strings set at creation. It
 * adds no behaviour.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.widget.AttrTextView;

public class HandlerAdView extends AttrTextView implements S8View {

    private String titleText = StringDecryptor.decode(new byte[]{}, 236);
    private String subtitleText = StringDecryptor.decode(new byte[]{}, 197);
    private String actionText = StringDecoderA.decode(new byte[]{10}, 63);

    /**
     * Only the one-argument parent constructor is exposed. XML inflation needs a (Context,
     * AttributeSet) constructor, so this view can only be created in code.
     */
    public HandlerAdView(Context context) {
        super(context);
    }

}

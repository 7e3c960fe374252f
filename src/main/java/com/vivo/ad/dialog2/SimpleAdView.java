/*
 * An AdClickView subclass that implements S14View. It adds three string fields initialised through
 * StringDecryptor and StringDecoder, and otherwise relies on AdClickView for its behaviour.
 */
package com.vivo.ad.dialog2;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.ad.widget.AdClickView;
import com.vivo.mobilead.nnative.viewcallback.S14View;

public class SimpleAdView extends AdClickView implements S14View {

    private String labelText = StringDecryptor.decryptString(new byte[]{}, 10);
    private String hintText = StringDecryptor.decryptString(new byte[]{}, 185);
    private String tagText = StringDecoder.decryptString(new byte[]{-44}, 231);

    public SimpleAdView(Context context) {
        super(context);
    }

}

/*
 * A TouchAdFrame subtype that declares S9View and keeps three private strings set at creation. Its
 * single constructor passes the context to the parent.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.widget.TouchAdFrame;

public class TouchAdView extends TouchAdFrame implements S9View {

    private String titleText = StringDecryptor.decode(new byte[]{}, 23);
    private String subtitleText = StringDecoderA.decode(new byte[]{35}, 23);
    private String actionText = StringDecryptor.decode(new byte[]{}, 105);

    /**
     * Only the one-argument parent constructor is used, so this view is made in code rather than
     * inflated from XML.
     */
    public TouchAdView(@NonNull Context context) {
        super(context);
        new TouchInfo();
    }
}

/*
 * A frame view on AttrFrame that declares S8View and keeps three private strings, filled at
 * creation from two different decoder classes. Its constructors only chain to the parent.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.widget.AttrFrame;

public class AttrTouchView extends AttrFrame implements S8View {

    private String titleText = StringDecoderA.decode(new byte[]{81}, 96);
    private String subtitleText = StringDecryptor.decode(new byte[]{}, 38);
    private String actionText = StringDecoderA.decode(new byte[]{12}, 57);

    /**
     * This call becomes this(context, null, 0), so code-created and XML-inflated views both pass
     * through the three-argument constructor.
     */
    public AttrTouchView(Context context) {
        this(context, null);
    }

    public AttrTouchView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * This is the single place that calls AttrFrame, and every other constructor funnels into it.
     */
    public AttrTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

/*
 * A TouchAdFrame subtype that declares S8View and keeps three private strings set at creation. It
 * offers the standard three view constructors, which all chain into one.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.widget.TouchAdFrame;

public class TouchAttrView extends TouchAdFrame implements S8View {

    private String titleText = StringDecryptor.decode(new byte[]{}, 168);
    private String subtitleText = StringDecoderA.decode(new byte[]{-79}, 130);
    private String actionText = StringDecryptor.decode(new byte[]{}, 54);

    /**
     * Becomes this(context, null, 0), so the code path and the XML path share the same final
     * constructor.
     */
    public TouchAttrView(@NonNull Context context) {
        this(context, null);
    }

    public TouchAttrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The only constructor that reaches TouchAdFrame. Setup that must run for every instance
     * belongs here.
     */
    public TouchAttrView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new TouchInfo();
    }

}

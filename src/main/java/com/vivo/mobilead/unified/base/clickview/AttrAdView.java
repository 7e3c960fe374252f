/*
 * A text view on AttrTextView that declares S8View and keeps three private strings set at
 * creation. Its three constructors only chain down to the parent, so all drawing and behaviour
 * comes from AttrTextView.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.widget.AttrTextView;

public class AttrAdView extends AttrTextView implements S8View {
    private String titleText = StringDecoderA.decode(new byte[]{-43}, 228);
    private String subtitleText = StringDecoderA.decode(new byte[]{-24}, 219);
    private String actionText = StringDecoderA.decode(new byte[]{18}, 39);

    /**
     * For creating the view in code: it passes no attributes, and the next constructor then adds a
     * default style attribute of 0.
     */
    public AttrAdView(@NonNull Context context) {
        this(context, null);
    }

    public AttrAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every creation path ends here, including XML inflation through the two-argument constructor.
     * Setup that must run for every instance belongs in this constructor.
     */
    public AttrAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}

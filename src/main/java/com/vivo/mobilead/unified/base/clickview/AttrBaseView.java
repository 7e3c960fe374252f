/*
 * A text view on AttrTextView that declares S7View and keeps three private strings set at
 * creation. Its constructors only chain down to the parent, so every behaviour is inherited.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.widget.AttrTextView;

public class AttrBaseView extends AttrTextView implements S7View {
    private String titleText = StringDecoderA.decode(new byte[]{113}, 64);
    private String subtitleText = StringDecoderA.decode(new byte[]{59}, 15);
    private String actionText = StringDecoderA.decode(new byte[]{-104}, 173);

    /**
     * For creating the view in code: it passes no attributes, so the chain reaches the parent with
     * null attrs and a style attribute of 0.
     */
    public AttrBaseView(@NonNull Context context) {
        this(context, null);
    }

    public AttrBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two-argument constructor, which XML inflation uses, also ends here. Setup added here
     * therefore reaches every instance.
     */
    public AttrBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}

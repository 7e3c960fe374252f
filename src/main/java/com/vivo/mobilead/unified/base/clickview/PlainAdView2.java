/*
 * Adds no behavior to AdBaseView beyond typing it as S1View. The one- and two-argument
 * constructors chain to the three-argument one, passing null attributes and then a default style
 * of 0, so every creation path reaches the same superclass constructor.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.config.AdBaseView;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class PlainAdView2 extends AdBaseView implements S1View {
    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecryptor.decode(new byte[]{}, 226);
    private String decodedLabel = StringDecoder2.decode(new byte[]{63}, 13);
    private String decodedExtra = StringDecoder2.decode(new byte[]{-76}, 128);

    public PlainAdView2(Context context) {
        this(context, null);
    }

    public PlainAdView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlainAdView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

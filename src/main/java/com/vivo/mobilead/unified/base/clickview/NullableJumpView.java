/*
 * Reports clicks on a jump view. The one- and two-argument constructors chain to the
 * three-argument one, supplying null attributes and a default style of 0. Each click builds an
 * AdRequest from the stored touch coordinates, a true flag, and NativeManager's jump handling and
 * area for the view, and goes to the listener when one is set.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.widget.AdJumpView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.Nullable;

/**
 * 跳转处理
 */
public class NullableJumpView extends AdJumpView implements S9View {

    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecryptor.decode(new byte[]{}, 201);
    private String decodedLabel = StringDecryptor.decode(new byte[]{}, 193);
    private String decodedExtra = StringDecryptor.decode(new byte[]{}, 3);

    public NullableJumpView(Context context) {
        this(context, null);
    }

    public NullableJumpView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public NullableJumpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // If building throws an Exception, the listener gets this empty request; an Error is not
        // caught and leaves onClick.
        AdRequest adRequest = new AdRequest();
        try {
            adRequest = AdRequest.create(rawX, rawY, touchX, touchY, true, ((AdSource) null).current)
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {
        }


        if (clickListener != null) {
            clickListener.onClick(v, adRequest);
        }
    }

}

/*
 * Builds an AdRequest for each click from the stored touch coordinates, a true flag, and
 * NativeManager's jump handling and area for the view, then passes it to the inherited listener if
 * one is set.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdJumpView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;

/**
 * 跳转处理
 */
public class JumpClickView2 extends AdJumpView implements S2View {

    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecryptor.decode(new byte[]{}, 231);
    private String decodedLabel = StringDecryptor.decode(new byte[]{}, 98);
    private String decodedExtra = StringDecryptor.decode(new byte[]{}, 177);

    public JumpClickView2(Context context) {
        super(context);
    }


    @Override
    public void onClick(View v) {
        AdRequest adRequest = new AdRequest();
        try {
            adRequest = AdRequest.create(rawX, rawY, touchX, touchY, true, ((AdSource) null).current)
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {}


        if (clickListener != null) {
            clickListener.onClick(v, adRequest);
        }
    }

}

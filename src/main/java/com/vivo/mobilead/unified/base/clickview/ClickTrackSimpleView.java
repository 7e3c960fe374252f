/*
 * Wraps each click into an AdRequest holding the stored raw and local touch coordinates, a false
 * flag and the clicked view, then passes it to the listener if one is set.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdClickView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.viewcallback.S1View;

/**
 * 点击事件处理
 */
public class ClickTrackSimpleView extends AdClickView implements S1View {

    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecryptor.decode(new byte[]{}, 244);
    private String decodedLabel = StringDecryptor.decode(new byte[]{}, 12);
    private String decodedExtra = StringDecoder2.decode(new byte[]{9}, 61);

    public ClickTrackSimpleView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Built before the listener check, so a request is created on every click even with no
        // listener attached.
        AdRequest adRequest = AdRequest.create(rawX, rawY, touchX, touchY, false, ((AdSource) null).current).withView(view);
        if (clickListener != null) {
            clickListener.onClick(view, adRequest);
        }
    }
}

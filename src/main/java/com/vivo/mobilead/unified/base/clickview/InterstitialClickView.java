/*
 * Turns a click on an interstitial view into an AdRequest with the stored touch coordinates, a
 * false flag and the clicked view, and passes it to the inherited widgetClickListener rather than
 * a clickListener.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialBaseView;

/**
 * 插屏点击事件处理
 */
public class InterstitialClickView extends InterstitialBaseView implements S7View {
    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecoder2.decode(new byte[]{-118}, 187);
    private String decodedLabel = StringDecryptor.decode(new byte[]{}, 158);
    private String decodedExtra = StringDecoder2.decode(new byte[]{-28}, 209);

    public InterstitialClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Created before the listener check, so it is built on every click even when
        // widgetClickListener is null.
        AdRequest adRequest = AdRequest.create(rawX, rawY, touchX, touchY, false, ((AdSource) null).current).withView(v);
        if (widgetClickListener != null) {
            widgetClickListener.onClick(v, adRequest);
        }
    }
}

/*
 * Adds no behavior of its own: it is an AdContainerView built from a Context and typed as S2View,
 * so it can be used where that interface is required.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.mobilead.unified.base.clickview.AdContainerView;
import com.vivo.mobilead.nnative.viewcallback.S2View;

public class SimpleAdView extends AdContainerView implements S2View {
    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecryptor.decode(new byte[]{}, 156);
    private String decodedLabel = StringDecoder2.decode(new byte[]{21}, 33);
    private String decodedExtra = StringDecoder2.decode(new byte[]{123}, 78);

    public SimpleAdView(Context context) {
        super(context);
    }
}

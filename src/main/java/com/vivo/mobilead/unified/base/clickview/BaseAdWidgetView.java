/*
 * Adds no behavior of its own: it is an AdWidgetView built from a single Context and also typed as
 * S1View, so it can be passed wherever that interface is expected.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.mobilead.config.AdWidgetView;
import com.vivo.mobilead.nnative.viewcallback.S1View;

public class BaseAdWidgetView extends AdWidgetView implements S1View {
    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecryptor.decode(new byte[]{}, 92);
    private String decodedLabel = StringDecoder2.decode(new byte[]{-76}, 134);
    private String decodedExtra = StringDecoder2.decode(new byte[]{-28}, 208);

    public BaseAdWidgetView(Context context) {
        super(context);
    }
}

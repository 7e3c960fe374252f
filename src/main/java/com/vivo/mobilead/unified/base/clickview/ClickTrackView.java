/*
 * Turns a click into an AdRequest carrying the stored touch coordinates, a false flag and the
 * clicked view, and forwards it to the inherited listener when one is set.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdTypeClickView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.viewcallback.S7View;

public class ClickTrackView extends AdTypeClickView implements S7View {

    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecoder2.decode(new byte[]{47}, 30);
    private String decodedLabel = StringDecoder2.decode(new byte[]{104}, 92);
    private String decodedExtra = StringDecoder2.decode(new byte[]{-100}, 169);

    /**
     * The type value goes straight to AdTypeClickView; this class never reads it.
     */
    public ClickTrackView(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View view) {
        AdRequest adRequest = AdRequest.create(rawX, rawY, touchX, touchY, false, ((AdSource) null).current).withView(view);
        if (clickListener != null) {
            clickListener.onClick(view, adRequest);
        }
    }

}

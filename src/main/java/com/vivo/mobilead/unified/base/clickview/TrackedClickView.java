/*
 * Turns a click into an AdRequest with the stored touch coordinates, a false flag and the clicked
 * view, and passes it to the inherited listener when one is set. The type value goes unread to
 * AdTypeTrackView.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdTypeTrackView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.viewcallback.S7View;

public class TrackedClickView extends AdTypeTrackView implements S7View {

    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecryptor.decode(new byte[]{}, 224);
    private String decodedLabel = StringDecryptor.decode(new byte[]{}, 0);
    private String decodedExtra = StringDecoder2.decode(new byte[]{-13}, 198);

    public TrackedClickView(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View view) {
        // Built before the listener check, so it is created on every click, listener or not.
        AdRequest adRequest = AdRequest.create(rawX, rawY, touchX, touchY, false, ((AdSource) null).current).withView(view);
        if (clickListener != null) {
            clickListener.onClick(view, adRequest);
        }
    }
}

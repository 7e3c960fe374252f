/*
 * Converts each click into an AdRequest with the stored touch coordinates, a false flag, and
 * NativeManager's jump handling and area for the view, and forwards it when a listener is set. The
 * type value goes unread to AdTypeClickView.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdTypeClickView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;

public class JumpTrackView extends AdTypeClickView implements S2View {
    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecryptor.decode(new byte[]{}, 80);
    private String decodedLabel = StringDecoder2.decode(new byte[]{-85}, 159);
    private String decodedExtra = StringDecoder2.decode(new byte[]{-109}, 166);

    public JumpTrackView(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View v) {
        // Any Throwable from the chain below is caught, which leaves this empty request for the
        // listener.
        AdRequest adRequest = new AdRequest();
        try {
            adRequest = AdRequest.create(rawX, rawY, touchX, touchY, false, ((AdSource) null).current)
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Throwable e) {
        }
        if (clickListener != null) {
            clickListener.onClick(v, adRequest);
        }
    }
}

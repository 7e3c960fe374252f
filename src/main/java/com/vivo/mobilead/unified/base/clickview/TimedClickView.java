/*
 * An AdWidgetBase subtype whose click binds the inherited ad slot, builds an AdRequest with fixed
 * coordinates, a type, area and jump data, and passes it to the inherited listener.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.view.AdWidgetBase;

public class TimedClickView extends AdWidgetBase implements S4View {
    private String titleText = StringDecryptor.decode(new byte[]{}, 170);
    private String subtitleText = StringDecryptor.decode(new byte[]{}, 0);
    private String actionText = StringDecoderA.decode(new byte[]{85}, 102);

    /**
     * The context goes straight to AdWidgetBase.
     */
    public TimedClickView(Context context) {
        super(context);
    }

    /**
     * All work happens only when a listener is set. bindAdSlot(adSlot) runs first, before the
     * request is built, so any state it sets up is in place when the builder reads the ad fields.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            bindAdSlot(adSlot);
            AdRequest adRequest = new AdRequest();
            try {
                // Uses the flag true and sets X and Y to -1.0 and the type to 1. Here area is set
                // before jump, the reverse of most sibling views. Any Throwable keeps the empty
                // request made above.
                adRequest = AdRequest.create(adId, adType, adSource, positionCode, true, ((AdRequestConfig) null).config)
                        .setX(-1.0).setY(-1.0).setType(1)
                        .setArea(NativeManager.getInstance().getArea(v))
                        .setJump(NativeManager.getInstance().handlerJump(v));
            } catch (Throwable e) {
            }
            clickListener.onWidgetClick(v, adRequest);
        }
    }
}

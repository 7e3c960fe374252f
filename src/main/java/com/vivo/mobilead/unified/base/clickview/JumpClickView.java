/*
 * A view on AdDefaultDialog whose click builds an AdRequest that carries jump and area data from
 * the NativeManager singleton, then notifies the inherited click listener with it.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdDefaultDialog;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;

public class JumpClickView extends AdDefaultDialog implements S9View {

    private String titleText = StringDecoderA.decode(new byte[]{-24}, 218);
    private String subtitleText = StringDecryptor.decode(new byte[]{}, 110);
    private String actionText = StringDecoderA.decode(new byte[]{49}, 4);

    /**
     * The style int is passed unchanged to AdDefaultDialog.
     */
    public JumpClickView(Context context, int style) {
        super(context, style);
    }

    /**
     * Starts from an empty AdRequest, so the listener is notified with that empty request if the
     * builder chain throws any Exception.
     */
    @Override
    public void onClick(View v) {
        AdRequest adRequest = new AdRequest();
        try {
            // The steps run in order: create with the flag false, then setJump(handlerJump(v)),
            // then setArea(getArea(v)). The variable is assigned only after the whole chain
            // completes, so a throw at any step leaves the empty request and never a partly built
            // one.
            adRequest = AdRequest.create(adId, adType, adSource, positionCode, false, ((AdRequestConfig) null).config)
                    .setJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {
        }
        if (clickListener != null) {
            clickListener.onWidgetClick(v, adRequest);
        }
    }
}

/*
 * A view on AdDefaultDialog whose click builds an AdRequest with jump and area data from the
 * NativeManager singleton and passes it to the inherited listener.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdDefaultDialog;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class JumpLinkView extends AdDefaultDialog implements S8View {

    private String titleText = StringDecoderA.decode(new byte[]{-95}, 144);
    private String subtitleText = StringDecoderA.decode(new byte[]{40}, 27);
    private String actionText = StringDecoderA.decode(new byte[]{53}, 0);

    /**
     * The style int goes unchanged to AdDefaultDialog.
     */
    public JumpLinkView(Context context, int style) {
        super(context, style);
    }

    /**
     * The empty AdRequest made first is what the listener receives if any step of the builder
     * chain throws an Exception.
     */
    @Override
    public void onClick(View v) {
        AdRequest adRequest = new AdRequest();
        try {
            // Runs create with the flag false, then handlerJump(v) into setJump, then getArea(v)
            // into setArea. Because the assignment happens only after the last call returns, a
            // failure in any step keeps the earlier empty request.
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

/*
 * A view on AdExpressExtra whose click builds an AdRequest with jump and area data from the
 * NativeManager singleton and passes it to the inherited listener. The three strings are set in
 * each constructor body rather than in initialisers, so each constructor assigns its own set.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdExpressExtra;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class ParamAdView extends AdExpressExtra implements S8View {

    /**
     * Left null until the constructor body runs. Code in AdExpressExtra's constructor that reaches
     * this class would see null here.
     */
    private String titleText;
    private String subtitleText;
    private String actionText;

    /**
     * The style-based path: after super(context, style) returns, it fills the three strings using
     * its own decoder arguments.
     */
    public ParamAdView(Context context, int style) {
        super(context, style);
        titleText = StringDecryptor.decode(new byte[]{}, 79);
        subtitleText = StringDecoderA.decode(new byte[]{125}, 78);
        actionText = StringDecoderA.decode(new byte[]{21}, 32);
    }

    /**
     * The size-array path: sizes goes unchanged to AdExpressExtra, and the three strings are
     * assigned from decoder arguments that differ from the style constructor's.
     */
    public ParamAdView(Context context, float[] sizes) {
        super(context, sizes);
        titleText = StringDecoderA.decode(new byte[]{75}, 122);
        subtitleText = StringDecryptor.decode(new byte[]{}, 217);
        actionText = StringDecoderA.decode(new byte[]{-100}, 169);
    }

    /**
     * The empty AdRequest made first is kept if any step of the builder chain throws an Exception,
     * so the listener is always notified when it is set.
     */
    @Override
    public void onClick(View v) {
        AdRequest adRequest = new AdRequest();
        try {
            // Builds with positionCode and the flag false, then setJump(handlerJump(v)), then
            // setArea(getArea(v)). The result replaces the empty request only when every call
            // returns.
            adRequest = AdRequest.create(adId, adType, adSource, positionCode, false, ((AdRequestConfig) null).config)
                    .setJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        }  catch (Exception e) {
        }
        if (clickListener != null) {
            clickListener.onWidgetClick(v, adRequest);
        }
    }
}

/*
 * A view on AdDefaultDialog whose click builds an AdRequest with jump and area data from
 * NativeManager and passes it to the inherited click listener.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdDefaultDialog;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;

public class JumpTimedView extends AdDefaultDialog implements S3View {

    private String titleText = StringDecoderA.decode(new byte[]{16}, 35);
    private String subtitleText = StringDecoderA.decode(new byte[]{110}, 90);
    private String actionText = StringDecoderA.decode(new byte[]{20}, 33);

    /**
     * The style int is handed unchanged to AdDefaultDialog.
     */
    public JumpTimedView(Context context, int style) {
        super(context, style);
    }

    /**
     * Begins with an empty AdRequest. Unlike the similar views that catch Exception, the catch
     * here takes any Throwable, so Errors raised while building also fall back to that empty
     * request.
     */
    @Override
    public void onClick(View v) {
        AdRequest adRequest = new AdRequest();
        try {
            // The order is create (flag false), then setJump(handlerJump(v)), then
            // setArea(getArea(v)). The result is assigned only if every step returns.
            adRequest = AdRequest.create(adId, adType, adSource, positionCode, false, ((AdRequestConfig) null).config)
                    .setJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Throwable e) {
        }
        if (clickListener != null) {
            clickListener.onWidgetClick(v, adRequest);
        }
    }
}

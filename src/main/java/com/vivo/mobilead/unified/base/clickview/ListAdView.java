/*
 * A view on AdLinkDialog that builds an AdRequest from the inherited ad fields on each click and
 * passes it to the inherited listener.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdLinkDialog;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;

public class ListAdView extends AdLinkDialog implements S7View {

    private String subtitleText = StringDecoderA.decode(new byte[]{62}, 10);
    private String titleText = StringDecryptor.decode(new byte[]{}, 4);
    private String actionText = StringDecoderA.decode(new byte[]{67}, 114);

    /**
     * The context goes straight to AdLinkDialog, and the three string initialisers run right after
     * that call.
     */
    public ListAdView(Context context) {
        super(context);
    }

    /**
     * Creates the request with positionCode and the flag false and attaches the clicked view.
     * Nothing here catches errors, so a throw from create or withView leaves onClick before the
     * listener is called.
     */
    @Override
    public void onClick(View v) {
        AdRequest adRequest = AdRequest.create(adId, adType, adSource, positionCode, false, ((AdRequestConfig) null).config).withView(v);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, adRequest);
        }
    }
}

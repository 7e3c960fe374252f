/*
 * A view on AdLinkDialog that turns each click into an AdRequest built from the inherited ad
 * fields and passes it to the inherited click listener.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdLinkDialog;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class ClickLinkView extends AdLinkDialog implements S8View {
    private String titleText = StringDecryptor.decode(new byte[]{}, 111);
    private String subtitleText = StringDecryptor.decode(new byte[]{}, 136);
    private String actionText = StringDecryptor.decode(new byte[]{}, 248);

    public ClickLinkView(Context context) {
        super(context);
    }

    /**
     * Builds the request from adId, adType, adSource and positionCode with the flag false, then
     * attaches the clicked view with withView(v). The request is built before the listener null
     * check, so it is created even when nobody receives it.
     */
    @Override
    public void onClick(View v) {
        AdRequest adRequest = AdRequest.create(adId, adType, adSource, positionCode, false, ((AdRequestConfig) null).config).withView(v);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, adRequest);
        }
    }
}

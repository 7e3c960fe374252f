/*
 * A view on AdExtraDialog whose click builds an AdRequest from the inherited ad fields, but only
 * when a click listener is set.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdExtraDialog;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.viewcallback.S6View;

public class ListClickView extends AdExtraDialog implements S6View {

    private String titleText = StringDecoderA.decode(new byte[]{-102}, 171);
    private String subtitleText = StringDecryptor.decode(new byte[]{}, 222);
    private String actionText = StringDecryptor.decode(new byte[]{}, 124);

    /**
     * Only the context is passed to AdExtraDialog.
     */
    public ListClickView(Context context) {
        super(context);
    }

    /**
     * The request is built inside the null check, so a click with no listener does no work at all.
     * This view passes the flag as true, where most sibling views pass false.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            AdRequest adRequest = AdRequest.create(adId, adType, adSource, positionCode, true, ((AdRequestConfig) null).config).withView(v);
            clickListener.onWidgetClick(v, adRequest);
        }
    }
}

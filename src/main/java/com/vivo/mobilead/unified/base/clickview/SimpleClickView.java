/*
 * A view on AdDialogBanner that builds an AdRequest on each click and passes it to the inherited
 * listener.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdDialogBanner;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.viewcallback.S3View;

public class SimpleClickView extends AdDialogBanner implements S3View {

    private String titleText = StringDecoderA.decode(new byte[]{-110}, 161);
    private String subtitleText = StringDecryptor.decode(new byte[]{}, 36);
    private String actionText = StringDecoderA.decode(new byte[]{25}, 44);

    /**
     * Only the context is passed to AdDialogBanner.
     */
    public SimpleClickView(Context context) {
        super(context);
    }

    /**
     * Unlike most sibling views, the fourth argument to create is adStyle, not positionCode. The
     * flag is false and the clicked view is attached. The request is built even when no listener
     * is set.
     */
    @Override
    public void onClick(View v) {
        AdRequest adRequest = AdRequest.create(adId, adType, adSource, adStyle, false, ((AdRequestConfig) null).config).withView(v);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, adRequest);
        }
    }
}

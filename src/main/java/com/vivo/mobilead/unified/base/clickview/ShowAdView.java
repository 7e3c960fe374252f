/*
 * An AdBaseView subtype from the config package that declares S3View and keeps three private
 * strings set at creation. It adds no behaviour.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.config.AdBaseView;

public class ShowAdView extends AdBaseView implements S3View {
    private String titleText = StringDecoderA.decode(new byte[]{-72}, 139);
    private String subtitleText = StringDecoderA.decode(new byte[]{55}, 3);
    private String actionText = StringDecoderA.decode(new byte[]{-104}, 173);

    /**
     * The single constructor passes only the context to AdBaseView.
     */
    public ShowAdView(Context context) {
        super(context);
    }

}

/*
 * An InterstitialAdBase subtype that listens for its own clicks, builds an AdRequest with area and
 * jump data from NativeManager, and sends it to a listener held in a field of this class.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialAdBase;

public class WidgetClickView extends InterstitialAdBase implements S8View {
    private String titleText = StringDecryptor.decode(new byte[]{}, 193);
    private String subtitleText = StringDecoderA.decode(new byte[]{-62}, 241);
    private String actionText = StringDecoderA.decode(new byte[]{71}, 114);

    /**
     * Registers the view as its own click listener, so every tap on it reaches onClick below.
     */
    public WidgetClickView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /**
     * Starts from an empty AdRequest, kept if any builder step throws an Exception. It builds with
     * adStyle and the flag false, and sets area before jump. The listener read here is this
     * class's private field.
     */
    @Override
    public void onClick(View v) {
        AdRequest adRequest = new AdRequest();
        try {
            adRequest = AdRequest.create(adId, adType, adSource, adStyle, false, ((AdRequestConfig) null).config)
                    .setArea(NativeManager.getInstance().getArea(v))
                    .setJump(NativeManager.getInstance().handlerJump(v));
        }  catch (Exception e) {
        }
        if (clickListener != null) {
            clickListener.onWidgetClick(v, adRequest);
        }
    }

    /**
     * Declared in this class, so every use of clickListener here refers to this field, which is
     * written only by setOnADWidgetClickListener.
     */
    private AdWidgetClickListener clickListener;

    /**
     * Stores the listener for onClick. Passing null stops notification, and clicks still build a
     * request that no one receives.
     */
    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }
}

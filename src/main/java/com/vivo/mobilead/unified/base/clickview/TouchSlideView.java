/*
 * A view on AdLinkDialog that sends taps to the inherited listener as an AdRequest. It also
 * watches each press from down to up and lets SlideClickHelper claim the release as a slide. Call
 * setData before the user touches the view so the helper receives the ad config; until then it
 * gets null.
 */
package com.vivo.mobilead.unified.base.clickview;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.widget.AdLinkDialog;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.view.slide.SlideClickHelper;

public class TouchSlideView extends AdLinkDialog implements S1View {
    private String titleText = StringDecryptor.decode(new byte[]{}, 11);
    private String subtitleText = StringDecryptor.decode(new byte[]{}, 51);
    private String actionText = StringDecryptor.decode(new byte[]{}, 114);

    public TouchSlideView(Context context) {
        super(context);
    }

    /**
     * Builds the request with positionCode and the flag false and attaches the view. This is
     * reached through the normal click path in super.onTouchEvent, so it does not run for a
     * release the slide helper has consumed.
     */
    @Override
    public void onClick(View v) {
        AdRequest adRequest = AdRequest.create(adId, adType, adSource, positionCode, false, ((AdRequestConfig) null).config).withView(v);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, adRequest);
        }
    }

    /**
     * Y of the last ACTION_DOWN. It stays 0 until the first press, and an up with no prior down
     * compares against 0.
     */
    private float touchStartY;
    /**
     * Config passed to SlideClickHelper on each release. It is set only through setData.
     */
    private AdConfig adData;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Remember where the press started; on release the slide helper may consume the gesture.
        switch (event.getAction()) {
            // Only these two actions are examined, and every other action, such as move or cancel,
            // goes straight to the parent. getAction() is compared without masking, so pointer
            // actions carrying an index never match these cases.
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The release Y is passed before the start Y. For a press at y=400 released at
                // y=250, the call is handleSlide(ctx, adData, 250, 400). A true result returns
                // before super runs, which suppresses the standard click on release and therefore
                // onClick.
                if (SlideClickHelper.handleSlide(getContext(), adData, event.getY(), touchStartY)) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces the config used by later releases. The reference is stored as given.
     */
    public void setData(AdConfig config) {
        this.adData = config;
    }
}

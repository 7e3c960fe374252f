/*
 * Renders an ad template with a content frame, a row of buttons and an image loader on top of
 * BannerAdView, with most behavior in native methods. The one Java path is click routing: a click
 * arrives through forwardButtonClick, and dispatchButtonClick reads the label text and hands the
 * view to one of three native handlers.
 */
package com.adsdk.nativead.render.templates;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrato.render.NativeAdData;
import com.adsdk.nativead.render.view.BannerAdView;
import com.widget.RatioFrameLayout;

public class ActionPanelView extends BannerAdView {
    private static final String decodedTag = null;
    private FrameLayout contentFrame;
    private LinearLayout buttonRow;
    private RatioFrameLayout loader;
    private boolean visible = true;

    public native void addButtons(LinearLayout linearLayout);

    @Override
    public native void addChildView(View view);

    @Override
    public native boolean isAdReady();

    @Override
    public native String getAdTitle();

    @Override
    public native void initViews();

    @Override
    public native void onBitmapLoaded(Bitmap bitmap);

    // Routes a button click to its handler by the button's label text
    private void dispatchButtonClick(View view) {
        // The cast assumes every view routed here is a TextView; any other view throws
        // ClassCastException before a handler runs.
        String txt = ((TextView) view).getText().toString();
        // Each branch accepts two decoded labels, and the branches are tested in order, so a label
        // in more than one set goes to the first match; text that matches none is ignored.
        if (StringDecoder.decode(new byte[]{}, 10).equals(txt) || StringDecoder.decode(new byte[]{}, 123).equals(txt)) {
            handlePrimaryAction(view);
        } else if (StringDecryptor.decryptString(new byte[]{}, 199).equals(txt) || StringDecryptor.decryptString(new byte[]{}, 31).equals(txt)) {
            handleSecondaryAction(view);
        } else if (StringDecryptor.decryptString(new byte[]{}, 67).equals(txt) || StringDecryptor.decryptString(new byte[]{}, 85).equals(txt)) {
            handleTertiaryAction(view);
        }
    }

    private native void handleTertiaryAction(View view);

    private native void handlePrimaryAction(View view);

    private native void handleSecondaryAction(View view);

    /**
     * Static bridge that lets code outside this class reach the private dispatch method.
     */
    public static void forwardButtonClick(ActionPanelView apv, View view) {
        apv.dispatchButtonClick(view);
    }

    public ActionPanelView(@NonNull Context context, @NonNull NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    static {
        // Runs once when the class is initialized, which is before any of its methods can be
        // called.
        AI6ZPD.classes2Init0(55);
    }
}

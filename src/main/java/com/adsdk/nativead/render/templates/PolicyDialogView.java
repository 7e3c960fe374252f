/*
 * Renders a policy dialog ad with a title, subtitle, permission text, a logo and buttons for
 * agree, reject, close, intro and privacy. Layout, binding and loading are native methods. Clicks
 * reach the ad data through static forwarders, which call private notifiers that each report a
 * fixed AdClickEvent with the clicked view. Other static accessors give outside code the logo
 * bitmap and the inherited adParam.
 */
package com.adsdk.nativead.render.templates;

import crypto.StringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsdk.agent.AdHostCallback;
import com.adsdk.nativead.agent.ADParam;
import com.renrato.render.AdClickEvent;
import com.renrato.render.NativeAdData;
import com.adsdk.nativead.render.view.BannerAdView;
import com.widget.RatioFrameLayout;

public class PolicyDialogView extends BannerAdView {
    private TextView agreeButton;
    /**
     * Package-private, unlike most fields, so other classes in this package can read and write it
     * directly, as with pendingState.
     */
    int currentIndex;
    private TextView introButton;
    private TextView closeButton;
    private LinearLayout buttonRow;
    private TextView permissionText;
    /**
     * Decoded separately for each new instance during field initialization, which runs only after
     * the superclass constructor returns.
     */
    private final String decodedLabel = StringDecoder.decode(new byte[]{}, 3);
    private ImageView logoView;
    private ViewGroup contentContainer;
    private RatioFrameLayout imageLoader;
    private Bitmap logoBitmap;
    int pendingState;
    private TextView privacyButton;
    private TextView rejectButton;
    private TextView subtitleView;
    private TextView titleView;
    private TextView titleLabel;

    @Override
    public native void loadAd(AdHostCallback adHostCallback, String data);

    @Override
    public native void onAdReady();

    @Override
    public native boolean isAdReady();

    @Override
    public native void initViews();

    @Override
    public native void bindAd(AdHostCallback adHostCallback);

    private native void bindContent();

    public native void addToLayout(LinearLayout linearLayout);

    private native void updateButtons();

    @Override
    public native void addChildView(View view);

    private native void loadLogo(RatioFrameLayout ratioFrameLayout, Bitmap bitmap);

    private native void layoutContent();

    @Override
    public native void onBitmapLoaded(Bitmap bitmap);

    private native void setupViews();

    @Override
    public native String getAdTitle();

    private void notifyPrivacyClick(View view) {
        // adData is inherited from BannerAdView, and the event constant tells it which policy link
        // the view stands for.
        this.adData.onViewClick(AdClickEvent.PRIVACY, view);
    }

    private void notifyIntroClick(View view) {
        this.adData.onViewClick(AdClickEvent.INTRODUCE, view);
    }

    private void notifyPermissionClick(View view) {
        this.adData.onViewClick(AdClickEvent.PERMISSION, view);
    }

    public static Bitmap getLogoBitmap(PolicyDialogView pdv) {
        return pdv.logoBitmap;
    }

    /**
     * Returns the bitmap it stored, so a caller can assign and use it in one expression; passing
     * null clears the logo.
     */
    public static Bitmap setLogoBitmap(PolicyDialogView pdv, Bitmap bitmap) {
        pdv.logoBitmap = bitmap;
        return bitmap;
    }

    public static void forwardPrivacyClick(PolicyDialogView pdv, View view) {
        pdv.notifyPrivacyClick(view);
    }

    public static void forwardIntroClick(PolicyDialogView pdv, View view) {
        pdv.notifyIntroClick(view);
    }

    public static void forwardPermissionClick(PolicyDialogView pdv, View view) {
        pdv.notifyPermissionClick(view);
    }

    /**
     * getLoader and getLoaderOwner both return the same inherited adParam.
     */
    public static ADParam getLoader(PolicyDialogView pdv) {
        return pdv.adParam;
    }

    public static ADParam getLoaderOwner(PolicyDialogView pdv) {
        return pdv.adParam;
    }

    public PolicyDialogView(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    static {
        AI6ZPD.classes2Init0(206);
    }
}

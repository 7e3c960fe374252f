package com.adsdk.nativead.render.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.adsdk.agent.AdHostCallback;
import com.adsdk.nativead.agent.ADParam;
import com.adsdk.nativead.render.widget.BaseNativeView;
import com.renrato.render.NativeAdData;

/**
 * Base of the native-ad templates: a native view built for one ad's data. The templates override the
 * steps below, some under their packed names and some under plain names; each packed name hands on
 * to its plain one.
 */
public class BannerAdView extends BaseNativeView {

    protected ADParam adParam;
    protected NativeAdData adData;
    protected Bitmap bitmap;

    public BannerAdView(Context context, NativeAdData adData) {
        super(context);
        this.adData = adData;
    }

    public void loadAd(AdHostCallback callback, String adSource) {
    }

    public void bindAd(AdHostCallback callback) {
    }

    public void initViews() {
    }

    public void addChildView(View view) {
        addView(view);
    }

    public void onAdReady() {
    }

    public boolean isAdReady() {
        return false;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getAdTitle() {
        return null;
    }

    public void onClick() {
    }

    public void O0OOooOO(int style) {
    }

    public void O0OOo0(AdHostCallback callback, String adSource) {
        loadAd(callback, adSource);
    }

    public boolean O0O0OOoo() {
        return isAdReady();
    }

    public void OO0ooOO(Bitmap bitmap) {
        onBitmapLoaded(bitmap);
    }

    public void oO0oO0() {
        onAdReady();
    }

    public void ooOOO0o(View view) {
        addChildView(view);
    }

    public void ooo0ooO() {
        initViews();
    }

    public String oooOo() {
        return getAdTitle();
    }
}

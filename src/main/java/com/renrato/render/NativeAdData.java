/*
 * Extends NativeAdView with native methods whose parameters carry ad content (imageUrl, iconUrl,
 * title, desc, buttonText, an icon Bitmap, an image list, a media View, an extra Object) and two
 * registrars. The getTitle, getDesc, getButtonText and getMediaView overrides are native too, and
 * the constructor is the only method with a Java body.
 */
package com.renrato.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.view.View;

import com.adsdk.nativead.agent.AdUnit;

import java.util.List;

/**
 * 原生广告数据类
 */
public class NativeAdData extends NativeAdView {
    
    static {
        AI6ZPD.classes2Init0(345);
    }
    
    /**
     * 视频广告监听器
     * Video Ad Listener
     */
    public native VideoAdListener o0O0o0();
    
    public native void O0O0OOoo(String imageUrl);
    
    public native void ooOOO0o(ViewAdRegistrar adRegister);
    
    public native void oooOo(Bitmap icon);
    
    public native AdUnit ooo0ooO();
    
    public native void O0OOooOO(String iconUrl);
    
    public native void O0OOo0(Object extra);
    
    public native Object O0o0ooo0();
    
    @Override
    public native View getMediaView();
    
    @Override
    public native String getTitle();
    
    @Override
    public native String getDesc();
    
    @Override
    public native String getButtonText();
    
    public native void OOOO0oo(String title);
    
    public native void ooo0o(List<String> imageList);
    
    public native void OOOOOOo0(String desc);
    
    public native void oO0oO0(String buttonText);
    
    /**
     * Forwards both arguments to NativeAdView's constructor; this class declares no fields of its
     * own.
     */
    public NativeAdData(Context context, AdUnit adSlot) {
        super(context, adSlot);
    }
    
    /**
     * @param adRegister 广告注册器
     */
    public native void OO0ooOO(AdRegistrar adRegister);
    
    public native void Oo0o0o(View mediaView);
}

package com.renrato.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.adsdk.agent.AdHostCallback;
import com.adsdk.nativead.agent.AdUnit;

@Deprecated
public class AdImageView extends FrameLayout {
    
    static {
        AI6ZPD.classes2Init0(159);
    }
    
    public AdImageView(@NonNull Context context, NativeAdData adData) {
        super(context);
    }
    
    /**
     * @param context 上下文
     */
    @Deprecated
    public AdImageView(@NonNull Context context) {
        this(context, null);
    }
    
    /**
     * @param adSlot 广告配置参数 Ad configuration (AdUnit)
     * @param callback 广告监听器 Ad listener
     */
    public native void oooOo(AdUnit adSlot, AdHostCallback callback);
    
    public native void ooo0ooO();
    
    /**
     * @param adData 原生广告数据 Native ad data
     * @param imageBitmap 广告图片
     */
    @Deprecated
    public native void O0o0ooo0(NativeAdView adData, Bitmap imageBitmap);
    
    /**
     * @param callback 广告监听器 Ad listener
     */
    @Deprecated
    public native void o0O0o0(ImageCallback callback);
    
    @Deprecated
    public interface ImageCallback {
    }
}

package com.renrato.render;

import android.content.Context;
import android.support.util.AI6ZPD;
import android.widget.FrameLayout;

import com.adsdk.agent.AdHostCallback;
import com.adsdk.nativead.agent.AdUnit;

@Deprecated
public class AdBannerView extends FrameLayout {
    
    private AdCallback adCallback;
    
    static {
        AI6ZPD.classes2Init0(39);
    }
    
    public AdBannerView(Context context, NativeAdData adData) {
        super(context);
    }
    
    /**
     * @param context 上下文
     */
    @Deprecated
    public AdBannerView(Context context) {
        this(context, null);
    }
    
    /**
     * @param adData 原生广告数据 Native ad data
     * @param flag 开关
     * @param loadNewAd 是否加载新广告
     **/
    @Deprecated
    public native void O0o0ooo0(NativeAdData adData, boolean flag, boolean loadNewAd);
    
    /**
     * @param adListener 广告监听器 Ad listener
     */
    @Deprecated
    public native void o0O0o0(AdCallback adListener);
    
    /**
     * @param adSlot 广告配置参数 Ad configuration (AdUnit)
     * @param adListener 广告监听器 Ad listener
     */
    public native void oooOo(AdUnit adSlot, AdHostCallback adListener);
    
    public native void ooo0ooO();
    
}

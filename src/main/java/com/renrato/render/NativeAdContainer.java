package com.renrato.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adsdk.agent.AdHostCallback;
import com.adsdk.nativead.agent.AdUnit;

import java.util.List;

/**
 * 原生广告展示容器类
 */
@Deprecated
public class NativeAdContainer extends FrameLayout {
    
    public static int renderMode = 1;
    
    public static int defaultStyle = 0;
    
    private ContainerCallback containerCallback;
    
    private FrameLayout contentLayout;
    
    static {
        AI6ZPD.classes2Init0(365);
    }
    
    public NativeAdContainer(@NonNull Context context) {
        this(context, 0, null);
    }
    
    /**
     * @param context 上下文
     * @param style 容器样式
     */
    public NativeAdContainer(@NonNull Context context, int style) {
        this(context, null, style, null);
    }
    
    /**
     * @param context 上下文
     * @param defStyleAttr 默认样式
     * @param adData 广告数据
     */
    public NativeAdContainer(@NonNull Context context, @Nullable int defStyleAttr, NativeAdData adData) {
        this(context, null, defStyleAttr, adData);
    }
    
    /**
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 默认样式
     * @param adData 广告数据
     */
    public NativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            NativeAdData adData) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * @param context 上下文
     * @param adData 广告数据
     */
    public NativeAdContainer(@NonNull Context context, NativeAdData adData) {
        this(context, 0, adData);
    }
    
    
    @Override
    public native void onAttachedToWindow();
    
    /**
     * @param adSlot 广告槽位
     * @param adListener 广告监听器
     */
    public native void O0OOooOO(AdUnit adSlot, AdHostCallback adListener);
    
    /**
     * @param adData 广告数据
     * @param adSlot 广告槽位
     */
    public native void o0O0o0(NativeAdView adData, AdUnit adSlot);
    
    /**
     * 容器事件
     */
    public interface ContainerCallback {
    }
    
    public native void ooo0ooO();
    
    public native ViewGroup O0o0ooo0();
    
    /**
     * @param callback 容器事件监听器
     */
    @Deprecated
    public native void OOOO0oo(ContainerCallback callback);
    
    /**
     * @param adSlot 广告槽位
     */
    private native void O0OOo0(AdUnit adSlot);
    
    /**
     * @param adData 广告数据
     * @param adSlot 广告槽位
     * @param images 图片列表
     */
    @Deprecated
    public native void oooOo(NativeAdView adData, AdUnit adSlot, List<Bitmap> images);
}

/*
 * A FrameLayout whose configuration methods, getters and attach handling are all native; its
 * private AdTag, AdViewInfo and icon View fields are read or written by no Java code in the class.
 */
package com.renrato.render;

import android.content.Context;
import android.support.util.AI6ZPD;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class AdOverlayView extends FrameLayout {
    
    private AdTag adTag;
    
    private AdViewInfo viewInfo;
    
    private View iconView;
    
    static {
        AI6ZPD.classes2Init0(116);
    }
    
    public AdOverlayView(Context context) {
        // Passes a null AttributeSet, so no XML attributes are applied.
        super(context, null);
    }
    
    /**
     * @return 视图配置信息对象
     */
    public native AdViewInfo O0o0ooo0();
    
    /**
     * @param adData 原生广告数据
     */
    public native void o0O0o0(NativeAdData adData, int effect, int margin);
    
    public native void OOOO0oo(int radius);
    
    /**
     * @param adTag 广告标签
     */
    @Deprecated
    public native void oooOo(AdTag adTag);
    
    @Override
    public native void onAttachedToWindow();
    
    public native void ooo0ooO();
    
}

/*
 * Holds a fixed snapshot of an AdViewBuilder's layout settings: the constructor copies every
 * builder field through AdViewBuilder's static getters into final fields, so later changes to the
 * builder do not reach an existing AdViewInfo. anchorView is the one non-final field and holds the
 * same View reference as the builder, not a copy. ooo0ooO is native and returns a View.
 */
package com.renrato.render;

import android.support.util.AI6ZPD;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 广告视图信息类
 * 封装广告视图的配置信息
 */
public class AdViewInfo {
    
    // 右内边距
    public final int paddingRight;
    
    // 锚点关联的视图
    public View anchorView;
    
    // 左外边距
    public final int leftMargin;
    
    // 右外边距
    public final int rightMargin;
    
    // 上外边距
    public final int topMargin;
    
    // 对齐方式
    public final int gravity;
    
    // 下内边距
    public final int paddingBottom;
    
    // 下外边距
    public final int bottomMargin;
    
    // 上内边距
    public final int paddingTop;
    
    // 视图类型
    public final int viewType;
    
    static {
        AI6ZPD.classes2Init0(177);
    }
    
    /**
     * argsWrapper is ignored; the result equals AdViewInfo(builder).
     */
    public AdViewInfo(AdViewBuilder builder, AdViewInfoArgs argsWrapper) {
        this(builder);
    }
    
    public native View ooo0ooO();
    
    /**
     * Field declaration order does not matter here; each final field, including paddingLeft and
     * height declared below, must be assigned exactly once in this constructor for the class to
     * compile.
     */
    public AdViewInfo(@NonNull AdViewBuilder builder) {
        
        this.viewType = AdViewBuilder.getViewType(builder);
        
        this.height = AdViewBuilder.getHeight(builder);
        
        this.paddingTop = AdViewBuilder.getPaddingTop(builder);
        
        this.bottomMargin = AdViewBuilder.getBottomMargin(builder);
        
        this.gravity = AdViewBuilder.getGravity(builder);
        
        this.leftMargin = AdViewBuilder.getLeftMargin(builder);
        
        this.rightMargin = AdViewBuilder.getRightMargin(builder);
        
        this.paddingLeft = AdViewBuilder.getPaddingLeft(builder);
        
        this.anchorView = AdViewBuilder.getAnchorView(builder);
        
        this.paddingBottom = AdViewBuilder.getPaddingBottom(builder);
        
        this.paddingRight = AdViewBuilder.getPaddingRight(builder);
        
        this.topMargin = AdViewBuilder.getTopMargin(builder);
    }
    
    // 左内边距
    public final int paddingLeft;
    
    // 高度
    public final int height;
}

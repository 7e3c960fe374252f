/*
 * Collects layout settings for an ad view (an anchor View, four margins, four paddings, gravity
 * and height) in public mutable fields that start at zero. The int-taking native methods each
 * return an AdViewBuilder so calls can be chained, and oooOo returns an AdViewInfo. The static
 * getters give AdViewInfo's constructor read access to every field, which it copies into its own
 * final fields.
 */
package com.renrato.render;

import android.support.util.AI6ZPD;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

/**
 * 广告视图构建器
 * 用于构建广告视图的配置信息
 */
public final class AdViewBuilder {
    
    // 视图类型
    public final int viewType;
    
    // 左外边距
    public int leftMargin;
    
    // 上外边距
    public int topMargin;
    
    // 右外边距
    public int rightMargin;
    
    // 下外边距
    public int bottomMargin;
    
    // 锚点视图
    public View anchorView;
    
    // 左内边距
    public int paddingLeft;
    
    // 右内边距
    public int paddingRight;
    
    // 上内边距
    public int paddingTop;
    
    // 下内边距
    public int paddingBottom;
    
    // 对齐方式
    public int gravity;
    
    // 高度
    public int height;
    
    static {
        AI6ZPD.classes2Init0(204);
    }
    
    /**
     * Declared non-null; AdViewInfo's constructor is the Java path that turns a builder into an
     * AdViewInfo.
     */
    @NonNull
    public final native AdViewInfo oooOo();
    
    @NonNull
    public final native AdViewBuilder O0OOo0(int gravity);
    
    @NonNull
    public final native AdViewBuilder O0OOo0O0(int height);
    
    @NonNull
    public final native AdViewBuilder O0o0ooo0(int bottomMargin);
    
    @NonNull
    public final native AdViewBuilder OOOOOOo0(int topMargin);
    
    @NonNull
    public final native AdViewBuilder Oo0O0O(int leftMargin);
    
    @NonNull
    public final native AdViewBuilder oO0oO0(int rightMargin);
    
    /**
     * viewType is final, set to 0 here, and this is the only constructor, so every builder and
     * every AdViewInfo copied from one has viewType 0. All margins, paddings, gravity and height
     * start at 0 until set.
     */
    public AdViewBuilder(View anchorView) {
        Collections.<String, String>emptyMap();
        this.viewType = 0;
        this.anchorView = anchorView;
    }
    
    /**
     * Each static getter returns one field of the passed builder unchanged and throws
     * NullPointerException if builder is null.
     */
    public static int getLeftMargin(AdViewBuilder builder) {
        return builder.leftMargin;
    }
    
    public static int getTopMargin(AdViewBuilder builder) {
        return builder.topMargin;
    }
    
    public static int getRightMargin(AdViewBuilder builder) {
        return builder.rightMargin;
    }
    
    public static int getBottomMargin(AdViewBuilder builder) {
        return builder.bottomMargin;
    }
    
    public static View getAnchorView(AdViewBuilder builder) {
        return builder.anchorView;
    }
    
    public static int getPaddingLeft(AdViewBuilder builder) {
        return builder.paddingLeft;
    }
    
    public static int getPaddingRight(AdViewBuilder builder) {
        return builder.paddingRight;
    }
    
    public static int getPaddingTop(AdViewBuilder builder) {
        return builder.paddingTop;
    }
    
    public static int getPaddingBottom(AdViewBuilder builder) {
        return builder.paddingBottom;
    }
    
    public static int getGravity(AdViewBuilder builder) {
        return builder.gravity;
    }
    
    public static int getHeight(AdViewBuilder builder) {
        return builder.height;
    }
    
    public static int getViewType(AdViewBuilder builder) {
        return builder.viewType;
    }
}

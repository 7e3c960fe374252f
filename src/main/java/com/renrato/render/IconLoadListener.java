package com.renrato.render;

import android.graphics.Bitmap;

/**
 * 图标加载监听器 Icon Load Listener
 */
public interface IconLoadListener {
    /**
     * 图标加载成功
     * Called when icon loads successfully
     * 
     * @param icon 图标 Icon
     */
    void onIconLoadSuccess(Bitmap icon);
}

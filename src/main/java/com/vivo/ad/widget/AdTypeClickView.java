/*
 * An AdClickView with an int type fixed at construction. GIF data goes through the parent's
 * still-image decode, and an overlay colour is applied as a colour filter.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.PorterDuff;

import java.io.File;

/**
 * 带类型的可点击广告图片：类型由创建者给出。
 */
public class AdTypeClickView extends AdClickView {
    protected int type;

    public AdTypeClickView(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void setGifData(byte[] data, File file) {
        setImageData(data, file);
    }

    /** GIF 图上叠加的颜色。 */
    public void setGifRoundWithOverlayColor(int color) {
        // SRC_ATOP paints the colour only over the image's opaque pixels, so transparent areas
        // stay clear.
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}

/*
 * A TextView whose background is either a rounded solid color or a decoded image. The four corner
 * radii are read only when setTvBg builds its GradientDrawable, so they must be set first; later
 * changes leave an existing background as it is. setFileBg decodes bytes or a file and hands the
 * result to setPicBg. The click area is kept as the view tag, and the apply methods forward to
 * TextView.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.io.File;

/**
 * {@link AdTextView} 的原生文字视图：圆角纯色背景或图片背景，点击区域记在 tag 上。
 */
public class AdTextNative extends TextView {
    private Object dynamicCondition;
    private ViewBase viewBase;
    private ImageView.ScaleType scaleType;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;

    public AdTextNative(Context context) {
        super(context);
    }

    public void setDynamicCondition(Object dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }

    public void setViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    public ViewBase getViewBase() {
        return viewBase;
    }

    public void setClickArea(String clickArea) {
        setTag(clickArea);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setBorderTopLeftRadius(int radius) {
        topLeftRadius = radius;
    }

    public void setBorderTopRightRadius(int radius) {
        topRightRadius = radius;
    }

    public void setBorderBottomLeftRadius(int radius) {
        bottomLeftRadius = radius;
    }

    public void setBorderBottomRightRadius(int radius) {
        bottomRightRadius = radius;
    }

    /** 纯色背景（0 为无背景），按四角半径裁圆角。 */
    public void setTvBg(int color) {
        // Returning before any drawable is made also clears an image background that was set
        // earlier.
        if (color == 0) {
            setBackground(null);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Eight values give an x and a y radius for each corner, in the order top-left, top-right,
        // bottom-right, bottom-left, and each corner uses its one radius on both axes.
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        setBackground(drawable);
    }

    public void setPicBg(Bitmap bitmap) {
        // A null bitmap, as from a failed decode or a missing file, keeps the current background
        // instead of clearing it.
        if (bitmap != null) {
            setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    /** 图片背景：优先用已读入的字节，否则读文件。 */
    public void setFileBg(byte[] bytes, File file) {
        Bitmap bitmap = null;
        // Non-empty bytes win even when a file is also given, and null or empty bytes fall through
        // to the file.
        if (bytes != null && bytes.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        setPicBg(bitmap);
    }

    public void applyTextSize(int unit, float size) {
        setTextSize(unit, size);
    }

    public void applyTypeface(Typeface typeface, int style) {
        setTypeface(typeface, style);
    }

    public void applyLineSpacing(float extra, float multiplier) {
        setLineSpacing(extra, multiplier);
    }
}

/*
 * Clips the whole view, image and background alike, to a rounded rectangle through its outline,
 * with the radius fixed in pixels at construction. setImageData decodes bytes or a file into one
 * bitmap.
 */
package com.vivo.ad.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import java.io.File;

/**
 * 圆角图片：按给定半径（px）裁剪。
 */
public class RoundImageView extends ImageView {

    public RoundImageView(Context context, final int radius) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's size when the outline is built, so the rounded rectangle
                // matches the view's current bounds.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // A radius of 0 or less turns clipping off, though the outline provider is still
        // installed.
        setClipToOutline(radius > 0);
    }

    /** 图片数据（如 GIF 的原始字节，显示首帧），无字节时读文件。 */
    public void setImageData(byte[] data, File file) {
        Bitmap bitmap = null;
        // Bytes take precedence over the file; if decoding returns null, the previous image stays.
        if (data != null && data.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }
}

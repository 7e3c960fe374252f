/*
 * Decodes raw bytes or a file once with BitmapFactory, which yields one still bitmap, and shows
 * it. setGifRoundWithOverlayColor stores a color and invalidates, so the next onDraw paints the
 * four corner areas outside a rounded rectangle over the image.
 */
package com.vivo.ad.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import java.io.File;

/**
 * 显示 GIF（首帧）的图片视图；可用叠加色盖住四角，画出圆角效果。
 */
public class GifImageView extends ImageView {
    private int overlayColor;
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path cornerPath = new Path();

    public GifImageView(Context context) {
        super(context);
    }

    /** GIF 的原始字节（显示首帧），无字节时读文件。 */
    public void setGifData(byte[] data, File file) {
        Bitmap bitmap = null;
        // Bytes take precedence over the file; if both are missing or decoding returns null, the
        // current image stays.
        if (data != null && data.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    /** 四角用此颜色盖住（与背景同色时即成圆角）。 */
    public void setGifRoundWithOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A color of 0 means no overlay, and a view not yet laid out (zero width or height) skips
        // the work.
        if (overlayColor == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The radius is an eighth of the shorter side: a 400×240 view gets 30px corners.
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        cornerPath.reset();
        // EVEN_ODD over the full rectangle plus the rounded rectangle leaves only the four corner
        // slivers inside the path, so only they get painted.
        cornerPath.setFillType(Path.FillType.EVEN_ODD);
        cornerPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        cornerPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        overlayPaint.setColor(overlayColor);
        canvas.drawPath(cornerPath, overlayPaint);
    }
}

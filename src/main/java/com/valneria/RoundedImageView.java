/*
 * ImageView that reads a corner radius in pixels from a styled attribute when it is built. It
 * draws itself through a native onDraw that uses an anti-aliased Paint, a Matrix and a
 * BitmapShader held on the instance. The one-argument constructor passes null attributes to the
 * two-argument one, which passes defStyle 0 to the full constructor, so each path ends in the same
 * setup.
 */
package com.valneria;

import app.ui.styleable.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.util.AI6ZPD;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    private BitmapShader shader;
    /**
     * The default of 10 is always overwritten in the constructor. When the attribute is absent,
     * getDimensionPixelOffset returns the fallback 0.
     */
    private int cornerRadius = 10;
    private Matrix matrix = new Matrix();
    private Paint paint;

    static {
        AI6ZPD.classes2Init0(267);
    }

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        // The superclass constructor must run first, before the Paint and the attributes are set
        // up.
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setAntiAlias(true);

        //获取自定义属性 圆角大小
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.attrIdGroup75);
        // getDimensionPixelOffset converts the dimension to pixels and truncates. For example, 4dp
        // at density 2.5 gives 10.0, which becomes 10, while 3dp gives 7.5, which becomes 7.
        cornerRadius = typedArray.getDimensionPixelOffset(StyleableIds.ZERO_VALUE,0);
        // Returns the TypedArray to the framework pool. It must not be read after this call.
        typedArray.recycle();
    }

    private native Bitmap ooo0ooO(Drawable drawable);

    public native void O0o0ooo0(int value);

    @Override
    public native void onDraw(Canvas canvas);
}

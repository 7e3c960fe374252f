/*
 * Draws one horizontal bar whose length is a stored fraction of the view width, using a paint set
 * up once at construction. setProgress and onSizeChanged both recompute the pixel length, so a
 * progress set before layout, while the width is still 0, still shows once the view has a size.
 */
package com.vivo.mobilead.unified.base.view;

import crypto.StringDecoder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.unified.base.annotation.Nullable;

public class ProgressBarView extends View {
    private Paint paint = new Paint();
    private int viewWidth;
    private int viewHeight;
    private int progressWidth;
    private float progress;


    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 206)));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A length of zero, from no progress or a width still at 0, draws nothing.
        if(progressWidth <= 0){
            return;
        }
        float cY = viewHeight/2;
        // The stroke width equals the view height, so a line through the vertical centre fills the
        // full height. For example, width 300 and progress 0.4 give a bar from x 0 to 120.
        canvas.drawLine(0, cY, progressWidth, cY, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        paint.setStrokeWidth(viewHeight);
        progressWidth = (int) (viewWidth * progress);
    }

    public void setProgress(float progress) {
        // The fraction is not clamped, and the product is truncated to whole pixels.
        this.progress = progress;
        int pWidth = (int) (viewWidth * progress);
        progressWidth = pWidth;
        invalidate();
    }

}

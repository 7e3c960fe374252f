/*
 * Paints a white card with a drop shadow behind its children and can clip the children to rounded
 * corners. init sets up the shadow paint and the padding. updatePadding reserves room for the blur
 * and offset so the shadow fits inside the view. onDraw fills the padded rectangle, and
 * dispatchDraw reuses that rectangle to clip the children. The setters update the shared paint and
 * padding and then redraw.
 */
package com.vivo.mobilead.unified.base.view;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * @Description: 阴影效果
 */
public class ShadowCardLayout extends FrameLayout {
    private float cornerRadius = 0f;
    private float shadowRadius = 20f;
    private float shadowDx = 0f;
    private float shadowDy = 0f;
    private int shadowColor = Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 108));
    private Paint shadowPaint;
    private RectF rect;
    private Path clipPath;

    public ShadowCardLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        // A FrameLayout skips onDraw by default, so without this line neither the card nor the
        // shadow would be painted.
        setWillNotDraw(false);
        setClipToPadding(false);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        // Shadow layers on shapes need software rendering, so the whole view uses a software
        // layer.
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint);

        rect = new RectF();
        clipPath = new Path();
        updatePadding();
    }

    private void updatePadding() {
        // Each side gets the blur radius plus 4px, plus the offset on the side the shadow moves
        // toward. With radius 20 and dx 5, left is 24 and right is 29; with dx -5, left is 29 and
        // right is 24.
        int padding = (int) (shadowRadius + Math.abs(Math.min(0, shadowDx)) + 4);
        int paddingVertical = (int) (shadowRadius + Math.abs(Math.min(0, shadowDy)) + 4);
        int paddingRight = (int) (shadowRadius + Math.max(0, shadowDx) + 4);
        int paddingBottom = (int) (shadowRadius + Math.max(0, shadowDy) + 4);
        setPadding(padding, paddingVertical, paddingRight, paddingBottom);
    }

    public void setShadowOffset(float dx, float dy) {
        this.shadowDx = dx;
        this.shadowDy = dy;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        updatePadding();
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // rect was set in onDraw, which View.draw runs before dispatchDraw, so the children are
        // clipped to the same rounded card that was just painted.
        if (cornerRadius > 0f) {
            clipPath.reset();
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());

        // With cornerRadius 0 the card is drawn square and the children are left unclipped.
        if (cornerRadius > 0f) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        } else {
            canvas.drawRect(rect, shadowPaint);
        }
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    /**
     * Only the colour changes here, so the padding is not recomputed.
     */
    public void setShadowColor(int color) {
        this.shadowColor = color;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        invalidate();
    }

    public void setShadowRadius(float radius) {
        this.shadowRadius = radius;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        updatePadding();
        invalidate();
    }
}

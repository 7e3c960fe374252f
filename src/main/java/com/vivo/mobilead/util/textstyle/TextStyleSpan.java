/*
 * Character span that holds background, text and shadow colours, an underline flag and alpha, with
 * native setters and a native drawing step.
 */
package com.vivo.mobilead.util.textstyle;

import android.support.util.AI6ZPD;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class TextStyleSpan extends CharacterStyle {

    private int backgroundColor;
    private int textColor;
    private boolean underlined;
    /**
     * The shadow offsets and radius start at zero, and the other fields take Java defaults of 0 or
     * false.
     */
    private float shadowDx = 0.0f;
    private float shadowDy = 0.0f;
    private float shadowRadius = 0.0f;
    private int shadowColor;
    private int alpha;

    static {
        // This runs once, when the class is first initialized.
        AI6ZPD.classes3Init0(1);
    }

    public native TextStyleSpan a(float radius, float dx, float dy, int color);

    public native TextStyleSpan a(int color);

    public native TextStyleSpan a(boolean enabled);

    /**
     * Android text layout calls this to apply the span's style to the paint.
     */
    @Override
    public native void updateDrawState(TextPaint textPaint);
}

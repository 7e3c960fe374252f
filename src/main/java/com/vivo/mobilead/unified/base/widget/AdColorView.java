/*
 * Paints a plain color block inside a virtual-view layout. The constructor creates an
 * AdColorNative, registers it as the base class's native view, and links it back to this view.
 * Parsed attributes can replace the stored color. When parsing finishes, the click area and the
 * current color are pushed to the native view, so a color parsed earlier is applied even if
 * nothing else sets it.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.StringDecryptor;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class AdColorView extends NativeViewBase {

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
     * default makes construction fail.
     */
    private int backgroundColor = Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 240));
    private AdColorNative nativeBackground;


    public AdColorView(VafContext context, ViewCache cache) {
        super(context, cache);
        nativeBackground = new AdColorNative(context.forViewConstruction());
        __mNative = nativeBackground;
        nativeBackground.setDynamicCondition(context.getDynamicCondition());
        nativeBackground.bindViewBase(this);
    }

    public void setOpacity(float opacity) {
        nativeBackground.setOpacity(opacity);
    }

    @Override
    public void onParseValueFinished(float scale) {
        super.onParseValueFinished(scale);
        nativeBackground.setClickArea(mClickArea);
        nativeBackground.setColor(backgroundColor);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean setAttribute(int key, int value) {
        // Base attributes win: the color key is only checked when the base class rejects the key.
        // The value is also stored, so onParseValueFinished applies the same color again.
        if (!super.setAttribute(key, value)) {
            switch (key) {
                // color attribute
                case 94842723:
                    backgroundColor = value;
                    nativeBackground.setColor(value);
                    return true;
                default:
                    return false;
            }
        }
        return true;
    }

    public static class AdColorViewBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext vafContext, ViewCache viewCache) {
            return new AdColorView(vafContext, viewCache);
        }
    }
}

/*
 * Provides a template button element and the builder that makes a new one on each build call. Its
 * native view is a TextView built from the framework's view-construction context.
 */
package com.vivo.mobilead.unified.base.vaf.widget;

import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * A template's button element, drawn by a text view.
 */
public class AdButtonView extends NativeViewBase {

    public AdButtonView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new TextView(context.forViewConstruction());
    }

    public static class AdButtonViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdButtonView(context, viewCache);
        }
    }
}

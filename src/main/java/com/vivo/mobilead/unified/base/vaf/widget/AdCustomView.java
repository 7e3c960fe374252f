/*
 * Provides a template element backed by an empty FrameLayout, built from the framework's
 * view-construction context, and a builder that creates a new element on each build call.
 */
package com.vivo.mobilead.unified.base.vaf.widget;

import android.widget.FrameLayout;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * A template element drawn by a plain container view.
 */
public class AdCustomView extends NativeViewBase {

    public AdCustomView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new FrameLayout(context.forViewConstruction());
    }

    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdCustomView(context, viewCache);
        }
    }
}

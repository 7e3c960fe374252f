/*
 * Uses the framework's stock NativeImage as the template image element, returning a new one on
 * each build call.
 */
package com.vivo.mobilead.unified.base.vaf.widget.image;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

/**
 * Builds a template's image element.
 */
public class AdImageViewBuilder implements ViewBase.IBuilder {
    @Override
    public ViewBase build(VafContext context, ViewCache viewCache) {
        return new NativeImage(context, viewCache);
    }
}

package com.vivo.mobilead.unified.base.vaf.widget;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * A template's dynamic element (registered only for cached ads), drawn like a custom element by a plain container.
 */
public class AdDynamicView extends AdCustomView {

    public AdDynamicView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public static class AdDynamicViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdDynamicView(context, viewCache);
        }
    }
}

// Stand-in for the view-template library relocated under com.vivo.advv (no registry serves it):
// only the members the project calls, with plain behaviour.
package com.vivo.advv.vaf.virtualview.core;

import java.util.ArrayList;
import java.util.List;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.ViewFactory;

/** A virtual view holding children. */
public abstract class Layout extends ViewBase {
    public static class Params {
        public int mLayoutWidth;
        public int mLayoutHeight;
        public int mLayoutMarginTop;
        public int mLayoutMarginLeft;
        public int mLayoutMarginRight;
        public int mLayoutMarginBottom;
    }

    protected final List<ViewBase> mSubViews = new ArrayList<>();

    public Layout(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public Params generateParams(ViewFactory factory) {
        return new Params();
    }

    protected int mPaddingTop;

    public int getComPaddingTop() {
        return mPaddingTop;
    }

    public void addView(ViewBase view) {
        addView(view, view.getComLayoutParams());
    }

    public void addView(ViewBase view, Params params) {
        view.mParent = this;
        view.mParams = params;
        mSubViews.add(view);
    }

    @Override
    public ViewBase findViewBaseByName(String name) {
        ViewBase self = super.findViewBaseByName(name);
        if (self != null) {
            return self;
        }
        for (ViewBase child : mSubViews) {
            ViewBase found = child.findViewBaseByName(name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

// Stand-in for the view-template library relocated under com.vivo.advv (no registry serves it):
// only the members the project calls, with plain behaviour.
package com.vivo.advv.vaf.framework;

import android.content.Context;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.virtualview.ViewFactory;

/** Owns the view factory and the rp unit (screen width / 750). */
public class ViewManager {
    private final ViewFactory viewFactory = new ViewFactory();
    private float rpScale = 1.0f;

    public void init(Context context, int viewWidth) {
        if (viewWidth > 0) {
            rpScale = viewWidth / 750.0f;
        }
        Utils.init(context);
    }

    private int uedScreen;

    /** The design width (px) the templates were drawn for. */
    public void setUedScreen(int uedScreen) {
        this.uedScreen = uedScreen;
    }

    /** Loads a compiled template file; the stand-in reads none and answers -1. */
    public int loadBinFileSync(String path) {
        return -1;
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    public int rp2px(double rp) {
        return (int) (rp * rpScale);
    }
}

/*
 * Click handler holding a NativeCardAdView; Android passes the clicked view to its native onClick
 * on the main thread.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class NavClickListener implements View.OnClickListener {
    public final NativeCardAdView host;

    public NavClickListener(NativeCardAdView nativeCardAdView) {
        host = nativeCardAdView;
    }

    @Override
    public native void onClick(View view);

    static {
        AI6ZPD.classes2Init0(176);
    }
}

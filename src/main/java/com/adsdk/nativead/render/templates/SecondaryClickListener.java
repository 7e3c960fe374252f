/*
 * Click handler holding a NativeCardAdView, separate from NavClickListener so that each can be set
 * on different views of the same card.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class SecondaryClickListener implements View.OnClickListener {
    public final NativeCardAdView host;

    public SecondaryClickListener(NativeCardAdView nativeCardAdView) {
        host = nativeCardAdView;
    }

    @Override
    public native void onClick(View view);

    static {
        AI6ZPD.classes2Init0(88);
    }
}

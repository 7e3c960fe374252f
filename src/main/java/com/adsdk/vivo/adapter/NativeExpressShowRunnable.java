/*
 * A Runnable that carries a NativeExpressAdListener, a VivoNativeExpressView and a host View. All
 * three are final, so the native run sees exactly the objects captured at creation, even when
 * posted and run later.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;
import android.view.View;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeExpressShowRunnable implements Runnable {

    public final NativeExpressAdListener nativeListener;
    public final VivoNativeExpressView expressView;
    public final View hostView;

    public NativeExpressShowRunnable(NativeExpressAdListener provider,
            VivoNativeExpressView expressView, View hostView) {
        nativeListener = provider;
        this.expressView = expressView;
        this.hostView = hostView;
    }

    @Override
    public native void run();

    static {
        AI6ZPD.classesInit0(81);
    }

}

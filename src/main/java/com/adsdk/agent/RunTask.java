/*
 * Carries a NativeDispatchProxy, an AdUnit and an AdHostCallback in final fields set once by the
 * constructor, so one Runnable can deliver all three; run is implemented natively.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;
import com.adsdk.nativead.agent.AdUnit;

public class RunTask implements Runnable {
    
    public final NativeDispatchProxy proxy;
    
    public final AdUnit adUnit;
    
    public final AdHostCallback callback;
    
    static {
        AI6ZPD.classes2Init0(310);
    }
    
    public RunTask(NativeDispatchProxy proxy, AdUnit adUnit, AdHostCallback callback) {
        this.proxy = proxy;
        this.adUnit = adUnit;
        this.callback = callback;
    }
    
    @Override
    public native void run();
    
}

/*
 * Bundles an AdManager, a slot index, an AdUnit and a String into final fields fixed at
 * construction, so they travel together as one Runnable whose run is implemented natively.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;
import com.adsdk.nativead.agent.AdUnit;

public class CallbackTask implements Runnable {
    
    public final AdManager host;
    
    public final int slotIndex;
    
    public final String payload;
    
    public final AdUnit adSlot;
    
    static {
        AI6ZPD.classes2Init0(74);
    }
    
    public CallbackTask(AdManager host, int slotIndex, AdUnit adSlot, String payload) {
        this.host = host;
        this.slotIndex = slotIndex;
        this.adSlot = adSlot;
        this.payload = payload;
    }
    
    @Override
    public native void run();
    
}

/*
 * Wraps a NativeAdManager created in the constructor and exposes native operations that take
 * AdUnit, NativeAdView, int slot-type or String arguments, some also taking an AdHostCallback. The
 * manager is read back through the static getConfig; every other operation is native and has no
 * Java body.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;
import com.adsdk.nativead.agent.AdUnit;

import com.renrato.render.NativeAdView;

import app.nativead.NativeAdManager;

/**
 * 原生广告代理类
 */
public class NativeDispatchProxy {
    
    // 原生广告管理器实例
    public NativeAdManager config = null;
    
    public static NativeDispatchProxy instance;
    
    public static String proxyName = "NativeDispachProxy";
    
    static {
        AI6ZPD.classes2Init0(275);
    }
    
    /**
     * If NativeAdManager construction throws, the stack trace is printed and config stays null, so
     * callers of getConfig must handle a null result.
     */
    public NativeDispatchProxy() {
        try {
            config = new NativeAdManager();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static native NativeDispatchProxy O0OOo0();
    
    public native boolean O0o0ooo0(AdUnit adUnit);
    
    public native boolean OOOO0oo(AdUnit adUnit, AdHostCallback callback);
    
    public native boolean ooo0o(NativeAdView adContainer, AdHostCallback adListener);
    
    public native Object O0OOooOO(int slotType);
    
    public native void OO0ooOO(int slotType);
    
    public native void oO0oO0(int slotType);
    
    public native void Oo0o0o(int slotType, Object value);
    
    public native void o0O0o0(String command);
    
    public native void oooOo(int slotType);
    
    public static NativeAdManager getConfig(NativeDispatchProxy proxy) {
        return proxy.config;
    }
}

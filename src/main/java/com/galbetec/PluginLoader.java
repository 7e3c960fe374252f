package com.galbetec;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.manager.base.AdRequestHandler;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.adplugin.GalbeTecManager;

public class PluginLoader {

    public static long lastSyncTime = -1;
    public static volatile boolean enabled = true;

    public synchronized static void refreshIfDue() {
        try {
            long nextAvailableTsMs = GalbeTecManager.getInstance().getCacheCount();
            if (lastSyncTime != nextAvailableTsMs) {
                long nowTsMs = System.currentTimeMillis();

                if (nowTsMs > nextAvailableTsMs) {
                    lastSyncTime = nextAvailableTsMs;
                    GalbeTecManager.getInstance().initCache();
                }
            }
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    public static void initPlugin(Application application, PluginApplication adApplication) {

        if (!isPluginEnabled()) {
            return;
        }

        try {
            String clsName = StringDecoder.StringDecryptor.decryptString(new byte[]{}, 211);
            Class<?> cls = LightApp.getInstance().loadPluginClass(application, clsName);
            if (cls == null) {
                return;
            }
            Object instance = ReflectUtils.invokeStaticMethod(cls, StringDecoder.StringDecoderA.decryptString(new byte[]{}, 103), null, null);
            if (instance == null) {
                return;
            }
            ReflectUtils.invokeMethod(instance, StringDecoder.StringDecoderA.decryptString(new byte[]{}, 184), new Class[]{Context.class}, new Object[]{adApplication});
        } catch (Throwable t) {
            VADLog.print(t);
        }
    }

    public static boolean isPluginEnabled() {
        if (!enabled) {
            return false;
        }
        return PluginPresenceChecker.isAvailable() && LightApp.getInstance().isPluginMode();
    }

    public static void checkUpdate(AdRequestHandler adRequestHandler) {
        LightApp.getInstance().checkRemoteUpdate(adRequestHandler);
    }

    public static Object createPluginInstance(Application application) {
        Object pluginApp = null;
        try {
            Class<?> clazz = null;
            if(isPluginEnabled()){
                clazz = LightApp.getInstance().loadPluginClass(application, StringDecoder.StringDecryptor.decryptString(new byte[]{}, 178));
            }
            if(clazz == null){
                pluginApp = ReflectUtils.newInstance(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 56));
            } else {
                pluginApp = clazz.newInstance();
            }
        } catch (Throwable e) {
            VADLog.print(e);
        }
        return pluginApp;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}

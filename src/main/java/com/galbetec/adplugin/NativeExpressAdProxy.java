/*
 * Creates a native express ad in one of two ways. It either builds
 * UnifiedVivoNativeExpressAdPlugin directly, or, in plugin mode, loads a class through LightApp
 * and calls that class's public constructor taking Activity, AdParams and the listener. The only
 * delegated operation is loadAd, which goes to whichever backend exists and does nothing if plugin
 * creation failed.
 */
package com.galbetec.adplugin;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

/**
 * 广告侧入口
 */
public class NativeExpressAdProxy {

    /**
     * Log tag, used only for the constructor's success message.
     */
    private static final String TAG =
            StringDecoderA.decode(new byte[]{}, 0);
    private UnifiedVivoNativeExpressAdPlugin nativeExpressPlugin;

    /**
     * 插件模式下加载的类及通过反射创建的实例
     */
    private Class pluginClass;
    private Object pluginInstance;

    public NativeExpressAdProxy(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener adListener) {
        String className;
        if (PluginLoader.isPluginEnabled()) {
            className =
                    StringDecryptor.decryptString(new byte[]{}, 249);
            // Assigned before the try, so pluginClass may be set while pluginInstance stays null.
            // loadAd therefore checks both fields.
            pluginClass = LightApp.getInstance().loadPluginClass(activity, className);

            try {
                pluginInstance = pluginClass.getConstructor(Activity.class, AdParams.class,
                        UnifiedVivoNativeExpressAdListener.class).newInstance(activity, adParams, adListener);
                VADLog.d(TAG, StringDecryptor.decryptString(new byte[]{}, 167));
            } catch (Throwable throwable) {
                VADLog.print(throwable);
            }
        } else {
            nativeExpressPlugin = new UnifiedVivoNativeExpressAdPlugin(activity, adParams, adListener);
        }
    }

    /**
     * 加载模板广告
     */
    public void loadAd() {
        if (nativeExpressPlugin != null) {
            nativeExpressPlugin.loadAd();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                // Only Exception is caught here, unlike in the constructor, so an Error thrown by
                // the plugin's load still reaches the caller.
                ReflectUtils.invokeMethod(pluginInstance, StringDecoderA.decode(new byte[]{}, 121), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

}

/*
 * Gives callers one native-ad type that drives either a bundled ProVivoNativeAdPlugin or a class
 * loaded through LightApp, chosen once in the constructor from PluginLoader.isPluginEnabled(). On
 * the plugin path the instance is built through a constructor taking Context, AdParams and
 * listener, and loadAd calls a no-argument method on it by reflection. Construction failures are
 * only logged, which leaves loadAd without effect.
 */
package com.galbetec.adplugin;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import java.lang.reflect.Constructor;

public class NativeAdWrapper {

    private static final String TAG = StringDecryptor.decrypt(new byte[]{}, 237);

    private ProVivoNativeAdPlugin nativeAdPlugin;
    private Class<?> pluginClass;
    private Object pluginInstance;

    public NativeAdWrapper(Context context, AdParams adParams, ProVivoNativeAdListener listener) {
        if (PluginLoader.isPluginEnabled()) {
            pluginClass = LightApp.getInstance().loadPluginClass(context, StringDecoder.decrypt(new byte[]{}, 130));
            try {
                // getConstructor matches only a public constructor with exactly these parameter
                // types; a null pluginClass throws NullPointerException here, which the Throwable
                // catch absorbs.
                Constructor<?> constructor = pluginClass.getConstructor(new Class[]{Context.class, AdParams.class, ProVivoNativeAdListener.class});
                pluginInstance = constructor.newInstance(context, adParams, listener);
                VADLog.d(TAG, StringDecryptor.decrypt(new byte[]{}, 186));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            nativeAdPlugin = new ProVivoNativeAdPlugin(context, adParams, listener);
        }
    }

    public void loadAd() {
        // The bundled object is used when set; otherwise both the class and the instance must be
        // present.
        if (nativeAdPlugin != null) {
            nativeAdPlugin.loadAd();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                String methodName = StringDecryptor.decrypt(new byte[]{}, 69);
                ReflectUtils.invokeMethod(pluginInstance, methodName, null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}

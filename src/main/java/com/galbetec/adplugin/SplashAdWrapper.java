/*
 * Wraps a splash ad so callers can drive either a bundled ProVivoSplashAdPlugin or a class loaded
 * through LightApp. Unlike the other wrappers, construction is deferred to initPlugin, which must
 * run before loadAd or destroy. Until then those methods find neither object set and do nothing.
 * Only the plugin instance is kept, and the constructor argument order here is Context, listener,
 * AdParams.
 */
package com.galbetec.adplugin;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

public class SplashAdWrapper {

    private static final String TAG = StringDecryptor.decrypt(new byte[]{}, 118);

    private ProVivoSplashAdPlugin splashAdPlugin;
    private Object pluginInstance;

    /**
     * 销毁广告对象
     */

    public void destroy() {
        // The bundled object is checked first; the reflective call's exceptions are logged, not
        // propagated.
        if (splashAdPlugin != null) {
            splashAdPlugin.destroy();
        } else if (pluginInstance != null) {
            try {
                String methodName = StringDecryptor.decrypt(new byte[]{}, 48);
                ReflectUtils.invokeMethod(pluginInstance, methodName, null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void initPlugin(Context context, ProVivoSplashAdListener listener, AdParams adParams) {
        if (PluginLoader.isPluginEnabled()) {
            // The class is held only locally, so loadAd and destroy test just pluginInstance. A
            // failed load or construction leaves it null.
            Class<?> pluginClass = LightApp.getInstance().loadPluginClass(context, StringDecoder.decrypt(new byte[]{}, 17));
            try {
                // Parameter types must match the plugin constructor in this exact order; any
                // throwable is logged and swallowed.
                pluginInstance = ReflectUtils.newInstance(pluginClass,
                        new Class[]{Context.class, ProVivoSplashAdListener.class, AdParams.class},
                        new Object[]{context, listener, adParams});
                VADLog.d(TAG, StringDecoder.decrypt(new byte[]{}, 147));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            splashAdPlugin = new ProVivoSplashAdPlugin(context, listener, adParams);
        }
    }

    public void loadAd() {
        if (splashAdPlugin != null) {
            splashAdPlugin.loadAd();
        } else if (pluginInstance != null) {
            try {
                // Calls a no-argument method named by the decrypted string, with a name separate
                // from destroy's.
                String methodName = StringDecryptor.decrypt(new byte[]{}, 184);
                ReflectUtils.invokeMethod(pluginInstance, methodName, null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}

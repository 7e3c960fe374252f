/*
 * Wraps a banner ad so callers use one type whether the ad comes from a class loaded through
 * LightApp or from the bundled UnifiedVivoBannerAdPlugin. The constructor picks the path once from
 * PluginLoader.isPluginEnabled() and keeps either the direct object or the reflected class and
 * instance. loadAd and destroy then forward to whichever was set. If plugin construction throws,
 * the error is only logged and pluginInstance stays null, so later calls do nothing.
 */
package com.galbetec.adplugin;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdPlugin;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

public class BannerAdWrapper {

    private static final String TAG = StringDecryptor.decrypt(new byte[]{}, 120);

    /**
     * Set only on the non-plugin path; when non-null it is used first by loadAd and destroy, and
     * the reflected fields are ignored.
     */
    private UnifiedVivoBannerAdPlugin bannerAdPlugin;
    private Class<?> pluginClass;
    private Object pluginInstance;

    public BannerAdWrapper(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        if (PluginLoader.isPluginEnabled()) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity, StringDecoder.decrypt(new byte[]{}, 89));
            try {
                // Parameter types must match the plugin constructor exactly, in the order
                // Activity, AdParams, listener; any failure is caught as Throwable and logged.
                pluginInstance = ReflectUtils.newInstance(pluginClass,
                        new Class[]{Activity.class, AdParams.class, UnifiedVivoBannerAdListener.class},
                        new Object[]{activity, adParams, listener});
                VADLog.d(TAG, StringDecoder.decrypt(new byte[]{}, 118));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            bannerAdPlugin = new UnifiedVivoBannerAdPlugin(activity, adParams, listener);
        }
    }


    public void destroy() {
        if (bannerAdPlugin != null) {
            bannerAdPlugin.destroy();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                String methodName = StringDecoder.decrypt(new byte[]{}, 174);
                // Invokes a no-argument method, named by the decrypted string, on the plugin
                // instance; exceptions are logged rather than propagated to the caller.
                ReflectUtils.invokeMethod(pluginInstance, methodName, null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void loadAd() {
        if (bannerAdPlugin != null) {
            bannerAdPlugin.loadAd();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                String methodName = StringDecryptor.decrypt(new byte[]{}, 47);
                // Same reflective dispatch as destroy, with its own method name and the same null
                // checks.
                ReflectUtils.invokeMethod(pluginInstance, methodName, null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}

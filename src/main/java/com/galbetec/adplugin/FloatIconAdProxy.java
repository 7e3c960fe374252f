/*
 * Routes float icon ad calls to one of two backends, chosen once in the constructor: a directly
 * built UnifiedVivoFloatIconAdPlugin, or an instance of a class loaded through LightApp and driven
 * by reflection. Each public method tries the direct plugin first, then the reflected instance,
 * and does nothing when neither exists. That last case happens when plugin mode is on and creation
 * failed. Reflective calls look up methods by a decoded name at call time, so a missing method
 * shows up only as a logged exception. No call order is enforced here.
 */
package com.galbetec.adplugin;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

/**
 * 广告侧入口
 */
public class FloatIconAdProxy {

    /**
     * Log tag, used only for the success message in the constructor.
     */
    private static final String TAG =
            StringDecoderA.decode(new byte[]{}, 103);
    /**
     * Set only when plugin mode is off, so at most one of this field and pluginInstance is ever
     * non-null.
     */
    private UnifiedVivoFloatIconAdPlugin floatIconPlugin;

    /**
     * 插件模式下通过反射创建的实例
     */
    private Object pluginInstance;

    /**
     * isPluginEnabled is read once here, so the mode is fixed for the life of this object. Any
     * Throwable thrown while loading or constructing reflectively, including linkage errors, is
     * logged and leaves pluginInstance null.
     */
    public FloatIconAdProxy(Activity context, AdParams adParams, UnifiedVivoFloatIconAdListener adListener) {
        if (PluginLoader.isPluginEnabled()) {
            Class pluginClass = LightApp.getInstance().loadPluginClass(context, StringDecoderA.decode(new byte[]{}, 168));
            try {
                pluginInstance = ReflectUtils.newInstance(pluginClass,
                        new Class[]{Activity.class,
                                AdParams.class, UnifiedVivoFloatIconAdListener.class},
                        new Object[]{context, adParams, adListener});
                VADLog.d(TAG, StringDecoderA.decode(new byte[]{}, 160));
            } catch (Throwable throwable) {
                VADLog.print(throwable);
            }
        } else {
            floatIconPlugin = new UnifiedVivoFloatIconAdPlugin(context, adParams, adListener);
        }
    }

    public void destroy() {
        if (floatIconPlugin != null) {
            floatIconPlugin.destroy();
        } else if (pluginInstance != null) {
            try {
                // The method name is decoded on every call, and null is passed for both the
                // parameter types and the arguments. Only Exception is caught, so an Error thrown
                // by the plugin still reaches the caller.
                ReflectUtils.invokeMethod(pluginInstance, StringDecoderA.decode(new byte[]{}, 47), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 显示悬浮图标广告
     *
     * @param activity Activity
     */
    public void showAd(Activity activity) {
        if (floatIconPlugin != null) {
            floatIconPlugin.showAd(activity);
        } else if (pluginInstance != null) {
            String method = StringDecryptor.decryptString(new byte[]{}, 87);
            try {
                // The Activity is passed through unchanged. The single-element type array must
                // match the plugin method's declared parameter for the lookup to succeed.
                ReflectUtils.invokeMethod(pluginInstance, method, new Class[]{Activity.class}, new Object[]{activity});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 在指定位置显示悬浮图标广告
     *
     * @param activity Activity
     * @param percentW x坐标位置
     * @param percentH y坐标位置
     */
    public void showAdAtPosition(Activity activity, int percentW, int percentH) {
        String method;
        if (floatIconPlugin != null) {
            floatIconPlugin.showAd(activity, percentW, percentH);
        } else if (pluginInstance != null) {
            method = StringDecoderA.decode(new byte[]{}, 213);
            try {
                // percentW and percentH are autoboxed to Integer in the argument array, while
                // int.class in the type array makes the lookup match a method with primitive int
                // parameters.
                ReflectUtils.invokeMethod(pluginInstance, method, new Class[]{Activity.class, int.class, int.class}, new Object[]{activity, percentW, percentH});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 加载悬浮图标广告
     */
    public void loadAd() {
        if (floatIconPlugin != null) {
            floatIconPlugin.loadAd();
        } else if (pluginInstance != null) {
            try {
                // If this reflective load fails, the failure is only logged, so the caller gets no
                // return value or exception that reports it.
                ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decryptString(new byte[]{}, 117), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

}

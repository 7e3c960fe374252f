/*
 * Wraps an interstitial ad, including its video variant and its bidding win and loss
 * notifications, behind one API that works whether plugin mode is on or off. The constructor
 * either builds UnifiedVivoInterstitialAdPlugin directly, or loads a class by a decoded name
 * through LightApp and calls its public three-argument constructor, keeping both the class and the
 * instance. Every other method delegates to the direct plugin when it exists. Otherwise it
 * delegates to the reflected instance when both pluginClass and pluginInstance are set, and
 * failing that it does nothing or returns a fallback. Exceptions on the reflective path are
 * logged, not thrown.
 */
package com.galbetec.adplugin;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

/**
 * 广告侧入口
 */
public class InterstitialAdProxy {

    /**
     * Log tag, used only for the constructor's success message.
     */
    private static final String TAG =
            StringDecoderA.decode(new byte[]{}, 167);
    private UnifiedVivoInterstitialAdPlugin interstitialPlugin;

    /**
     * 插件模式下加载的类及通过反射创建的实例
     */
    private Class pluginClass;
    /**
     * Stays null if loading or construction failed, which turns every delegating method into a
     * no-op or a fallback return.
     */
    private Object pluginInstance;

    public InterstitialAdProxy(Activity context, AdParams adParams, UnifiedVivoInterstitialAdListener adListener) {
        String className;
        if (PluginLoader.isPluginEnabled()) {
            className = StringDecoderA.decode(new byte[]{}, 123);
            // pluginClass is assigned before the try, so it can be non-null even when construction
            // then fails. That is why the later checks also test pluginInstance.
            pluginClass = LightApp.getInstance().loadPluginClass(context, className);
            try {
                // getConstructor finds only a public constructor whose parameter types are exactly
                // Activity, AdParams and the listener type. A mismatch throws
                // NoSuchMethodException, which is caught below.
                pluginInstance = pluginClass.getConstructor(Activity.class, AdParams.class, UnifiedVivoInterstitialAdListener.class).newInstance(context, adParams, adListener);
                VADLog.d(TAG, StringDecryptor.decryptString(new byte[]{}, 81));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            interstitialPlugin = new UnifiedVivoInterstitialAdPlugin(context, adParams, adListener);
        }
    }

    /**
     * 获取广告返回的CPM价格
     */
    public int getPrice() {
        // Returns -1001 in three cases: no backend exists, the reflective call throws, or the call
        // returns null. A null result fails to unbox to int and throws NullPointerException inside
        // the try, where it is caught as Throwable. Example: plugin mode is on and construction
        // failed, so pluginInstance is null and the method falls through to the final return of
        // -1001.
        if (interstitialPlugin != null) {
            return interstitialPlugin.getPrice();
        }
        if (pluginClass != null && pluginInstance != null) {
            try {
                return (Integer) ReflectUtils.invokeMethod(pluginInstance, StringDecoderA.decode(new byte[]{}, 175), null, null);
            } catch (Throwable throwable) {
                VADLog.print(throwable);
                return -1001;
            }
        }
        return -1001;
    }

    /**
     * 竞胜通知
     *
     * @param winCPM 竞胜时的cpm
     */
    public void sendWinNotification(int winCPM) {
        if (interstitialPlugin != null) {
            interstitialPlugin.sendWinNotification(winCPM);
        } else if (pluginClass != null && pluginInstance != null) {
            String method = StringDecryptor.decryptString(new byte[]{}, 58);
            try {
                // winCPM is boxed into the argument array, while int.class in the type array
                // selects a method with a primitive int parameter.
                ReflectUtils.invokeMethod(pluginInstance, method, new Class[]{int.class}, new Object[]{winCPM});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 竞败通知
     */
    public void sendLossNotification(int winCPM, int lossCode, int winAdType, String adRvideo) {
        if (interstitialPlugin != null) {
            interstitialPlugin.sendLossNotification(winCPM, lossCode, winAdType, adRvideo);
        } else if (pluginClass != null && pluginInstance != null) {
            String method = StringDecoderA.decode(new byte[]{}, 139);
            try {
                // The type array and the value array are in the same order. Reordering either one
                // breaks the method lookup or passes the values into the wrong parameters.
                ReflectUtils.invokeMethod(pluginInstance, method, new Class[]{int.class, int.class, int.class, String.class}, new Object[]{winCPM, lossCode, winAdType, adRvideo});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 显示插播视频广告
     *
     * @param activity Activity
     */
    public void showVideoAd(Activity activity) {
        if (interstitialPlugin != null) {
            interstitialPlugin.showVideoAd(activity);
        } else if (pluginClass != null && pluginInstance != null) {
            String method = StringDecoderA.decode(new byte[]{}, 42);
            try {
                // Only Exception is caught in this and the following methods, unlike getPrice, so
                // an Error thrown by the plugin propagates to the caller.
                ReflectUtils.invokeMethod(pluginInstance, method, new Class[]{Activity.class}, new Object[]{activity});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 设置视频播放的监听
     *
     * @param adMediaListener MediaListener
     */
    public void setMediaListener(MediaListener adMediaListener) {
        if (interstitialPlugin != null) {
            interstitialPlugin.setMediaListener(adMediaListener);
        } else if (pluginClass != null && pluginInstance != null) {
            String method = StringDecryptor.decryptString(new byte[]{}, 148);
            try {
                ReflectUtils.invokeMethod(pluginInstance, method, new Class[]{MediaListener.class}, new Object[]{adMediaListener});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 获取广告的价格分级
     */
    public String getPriceLevel() {
        // Returns an empty string when no backend exists or the reflective call throws. A null
        // return from the plugin passes through as null, because casting null to String does not
        // convert it.
        if (interstitialPlugin != null) {
            return interstitialPlugin.getPriceLevel();
        }
        if (pluginClass != null && pluginInstance != null) {
            try {
                return (String) ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decryptString(new byte[]{}, 32), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
        return "";
    }

    /**
     * 加载插屏广告
     */
    public void loadAd() {
        if (interstitialPlugin != null) {
            interstitialPlugin.loadAd();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decryptString(new byte[]{}, 141), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 加载插屏广告视频
     */
    public void loadVideoAd() {
        String method;
        if (interstitialPlugin != null) {
            interstitialPlugin.loadVideoAd();
        } else if (pluginClass != null && pluginInstance != null) {
            method = StringDecoderA.decode(new byte[]{}, 253);
            try {
                // Passes null for both the parameter types and the arguments, the same as the
                // other no-argument reflective calls in this class.
                ReflectUtils.invokeMethod(pluginInstance, method, null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 显示插屏广告
     */
    public void showAd() {
        if (interstitialPlugin != null) {
            interstitialPlugin.showAd();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, StringDecoderA.decode(new byte[]{}, 70), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

}

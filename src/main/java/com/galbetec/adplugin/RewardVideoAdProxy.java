/*
 * Exposes a reward video ad, with load, show, media listener, price and win/loss notification
 * calls. These run on either a direct UnifiedVivoRewardVideoAdPlugin or a reflectively created
 * instance of a class loaded through LightApp. Unlike the other ad types, it takes a Context at
 * construction and needs an Activity only when showing. Most methods go through ReflectUtils and
 * check only pluginInstance, while showAd and loadAd call getDeclaredMethod on pluginClass
 * directly and check both fields. Exceptions on the plugin path are logged and then ignored or
 * mapped to a fallback value.
 */
package com.galbetec.adplugin;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

/**
 * 广告侧入口
 */
public class RewardVideoAdProxy {

    /**
     * Log tag, used only for the constructor's success message.
     */
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 226);
    private UnifiedVivoRewardVideoAdPlugin rewardVideoPlugin;

    /**
     * 插件模式下加载的类及通过反射创建的实例
     */
    private Class pluginClass;
    /**
     * Stays null if loading or construction failed, and all delegating methods then fall through
     * to a no-op or a fallback return.
     */
    private Object pluginInstance;

    public RewardVideoAdProxy(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener adListener) {
        String className;
        if (PluginLoader.isPluginEnabled()) {
            className =
                    StringDecryptor.decryptString(new byte[]{}, 43);

            pluginClass = LightApp.getInstance().loadPluginClass(context, className);
            try {
                // The constructor is looked up with Context.class exactly, so the loaded class
                // must declare a public constructor whose first parameter is Context, not
                // Activity.
                pluginInstance = pluginClass.getConstructor(Context.class, AdParams.class,
                        UnifiedVivoRewardVideoAdListener.class).newInstance(context, adParams, adListener);
                VADLog.d(TAG, StringDecoderA.decode(new byte[]{}, 28));
            } catch (Throwable throwable) {
                VADLog.print(throwable);
            }
        } else {
            rewardVideoPlugin = new UnifiedVivoRewardVideoAdPlugin(context, adParams, adListener);
        }
    }

    /**
     * 销毁激励视频实例
     */
    public void destroy() {
        String method;
        if (rewardVideoPlugin != null) {
            rewardVideoPlugin.destroy();
        } else if (pluginInstance != null) {
            method = StringDecryptor.decryptString(new byte[]{}, 99);
            try {
                ReflectUtils.invokeMethod(pluginInstance, method, null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 竞胜通知
     *
     * @param winCPM 竞胜时的cpm
     */
    public void sendWinNotification(int winCPM) {
        String method;
        if (rewardVideoPlugin != null) {
            rewardVideoPlugin.sendWinNotification(winCPM);
        } else if (pluginInstance != null) {
            method = StringDecryptor.decryptString(new byte[]{}, 178);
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
        if (rewardVideoPlugin != null) {
            rewardVideoPlugin.sendLossNotification(winCPM, lossCode, winAdType, adRvideo);
        } else if (pluginInstance != null) {
            String method = StringDecryptor.decryptString(new byte[]{}, 69);
            try {
                // The type array and the value array are in the same order. Reordering either one
                // breaks the lookup or passes the values into the wrong parameters.
                ReflectUtils.invokeMethod(pluginInstance, method, new Class[]{int.class, int.class, int.class, String.class}, new Object[]{winCPM, lossCode, winAdType, adRvideo});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void showAd(Activity activity) {
        String method;
        if (rewardVideoPlugin != null) {
            rewardVideoPlugin.showAd(activity);
        } else if (pluginClass != null && pluginInstance != null) {
            method = StringDecryptor.decryptString(new byte[]{}, 241);
            try {
                // getDeclaredMethod sees only methods declared by the loaded class itself, not
                // inherited ones, and needs the exact Activity parameter type. A failed lookup or
                // an exception thrown inside the method arrives as an Exception and is logged.
                pluginClass.getDeclaredMethod(method, Activity.class).invoke(pluginInstance, activity);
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
        String method;
        if (rewardVideoPlugin != null) {
            rewardVideoPlugin.setMediaListener(adMediaListener);
        } else if (pluginInstance != null) {
            method = StringDecoderA.decode(new byte[]{}, 61);
            try {
                ReflectUtils.invokeMethod(pluginInstance, method, new Class[]{MediaListener.class}, new Object[]{adMediaListener});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 获取广告返回的CPM价格
     */
    public int getPrice() {
        if (rewardVideoPlugin != null) {
            return rewardVideoPlugin.getPrice();
        }
        if (pluginInstance != null) {
            try {
                // Returns -1001 when no backend exists or the reflective call throws. A null or
                // non-Integer result also ends here, because the failed unboxing or cast throws a
                // runtime exception inside the try, which is caught.
                return (Integer) ReflectUtils.invokeMethod(pluginInstance, StringDecoderA.decode(new byte[]{}, 109), null, null);
            } catch (Exception e) {
                VADLog.print(e);
                return -1001;
            }
        }
        return -1001;
    }

    /**
     * 获取广告的价格分级
     */
    public String getPriceLevel() {
        if (rewardVideoPlugin != null) {
            return rewardVideoPlugin.getPriceLevel();
        }
        if (pluginInstance != null) {
            try {
                // Falls back to an empty string on a reflective failure. A null return from the
                // plugin is passed through as null.
                return (String) ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decryptString(new byte[]{}, 9), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
        return "";
    }

    /**
     * 加载激励视频广告
     */
    public void loadAd() {
        String method;
        if (rewardVideoPlugin != null) {
            rewardVideoPlugin.loadAd();
        } else if (pluginClass != null && pluginInstance != null) {
            method = StringDecoderA.decode(new byte[]{}, 26);
            try {
                // Calls the no-argument method through plain reflection rather than ReflectUtils,
                // with the same declared-only lookup as showAd, so an inherited method of that
                // name is not found.
                pluginClass.getDeclaredMethod(method).invoke(pluginInstance);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

}

/*
 * Starts the ad SDK so that a successful start happens once, preferably through a plugin obtained
 * from LightApp and otherwise through the bundled GalbeTecHelper. init first registers LightApp's
 * event reporter. It then wraps the caller's callback in a SafeVInitCallback: on success it sets
 * the initialized flag and flushes events cached while that flag was false, and on failure it
 * falls back from plugin to bundled startup. Failing to load the plugin class, get its instance or
 * invoke its methods also routes to initGalbeTec. One shared instance comes from InstanceHolder,
 * and the stored Application serves initCache and setPrivacyAgreed.
 */
package com.galbetec.adplugin;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.datareporter.DataReportHelper;
import com.vivo.adloadsdk.manager.entity.AdInfo;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.vivo.mobilead.utils.SafeVInitCallback;
import com.galbetec.PluginDownloader;
import com.galbetec.PluginLoader;
import com.galbetec.PluginReporter;

import java.util.HashMap;

public class GalbeTecManager {

    private Application application;
    /**
     * Volatile so that a thread seeing it non-null in initCache's unsynchronized check also sees a
     * fully constructed downloader.
     */
    private volatile PluginDownloader cache;
    /**
     * Set true only in the success callback; the LightApp report callback reads it to choose
     * between sending an event and caching it.
     */
    private volatile boolean initialized;
    /**
     * Incremented after each failure is reported, so the first failure reports 0, a failure of the
     * bundled retry reports 1, and a success after one failure reports 1.
     */
    private int failCount; // 初始化失败次数，用于上报
    private long startTime; // 初始化开始时间，用于计算耗时

    public static GalbeTecManager getInstance() {
        return InstanceHolder.getInstance();
    }
    /**
     * 初始化 LightApp，注册事件上报回调
     * <p>
     * 如果已有可用插件，立即上报插件状态，并尝试初始化插件 Application。
     *
     * @param application Application 上下文
     */
    private void initLightApp(Application application) {
        LightApp.getInstance().setOpenSafetyCheck(true);
        LightApp.getInstance().init(application, new DataReportHelper() {
            @Override
            public int getPluginType() {
                return 6280;
            }

            @Override
            public void onReport(String state, HashMap<String, String> log) {
                String logMessage = state + StringDecryptor.decrypt(new byte[]{}, 69) + log;
                VADLog.d(StringDecoder.decrypt(new byte[]{}, 212), logMessage);
                // 未初始化时先缓存事件，初始化后再上报
                if (TextUtils.equals(state, StringDecoder.decrypt(new byte[]{}, 138))) {
                    // Only events whose state equals the one decrypted value reach PluginReporter;
                    // others are just logged. Until success they are queued and later sent by
                    // flushPendingReports.
                    if (initialized) {
                        PluginReporter.getInstance().reportPluginEvent(application, state, log);
                    } else {
                        PluginReporter.getInstance().cachePendingReport(state, log);
                    }
                }
            }
        });
        // If a plugin is already ready, its status is reported with type 1 and the current
        // initialized value, which is false on a first call because init returns early otherwise.
        // Its PluginApplication is then handed to PluginLoader.
        AdInfo readyPlugin = LightApp.getInstance().getReadyPlugin();
        if (readyPlugin != null) { // 插件包已就绪
            // 上报插件就绪状态
            PluginReporter.getInstance().reportPluginStatus(application, "", startTime, 1, initialized);

            // 初始化插件的Application
            PluginApplication pluginApplication = LightApp.getInstance().getApplication(readyPlugin.type);
            if (pluginApplication != null) {
                PluginLoader.initPlugin(application, pluginApplication);
            }
        }
    }

    /**
     * 初始化广告SDK
     */
    public void init(Application app,
                     final VAdConfig config,
                     final String tag,
                     final boolean isAgreedPrivacyStrategy,
                     final VInitCallback callback) {
        // 避免重复初始化
        if (initialized) {
            // 已经初始化成功，直接回调成功
            if (callback != null) {
                // A repeat call after success skips all setup and only signals success, swallowing
                // anything the callback throws. Calls made before the first success completes
                // still run the full setup.
                try {
                    callback.suceess();
                } catch (Throwable e) {
                    // ignore
                }
            }
            return;
        }

        this.application = app;
        // Recorded before initLightApp, which passes it to reportPluginStatus; both callbacks
        // report elapsed time from it.
        this.startTime = System.currentTimeMillis();

        // 初始化LightApp
        initLightApp(app);

        final SafeVInitCallback safeVInitCallback = new SafeVInitCallback(callback) {

            @Override
            public void suceess() {
                super.suceess();
                // Setting the flag before flushing means events arriving afterwards go straight to
                // reportPluginEvent instead of the pending cache.
                initialized = true;
                PluginReporter.getInstance().flushPendingReports(app);
                // 上报广告库初始化成功
                PluginReporter.getInstance().reportLoadResult(app, true, System.currentTimeMillis() - startTime, failCount, null);
            }

            @Override
            public void failed(VivoAdError error) {
                // While the plugin is enabled the caller is not told of the failure; startup is
                // retried on the bundled path with this same callback. initGalbeTec calls
                // setEnabled(false) first, so if isPluginEnabled then returns false, a second
                // failure reaches super.failed.
                initialized = false;
                // 上报广告库初始化失败
                PluginReporter.getInstance().reportLoadResult(app, false, System.currentTimeMillis() - startTime, failCount,
                        (error != null) ? error.toString() : StringDecryptor.decrypt(new byte[]{}, 206));
                failCount++;

                // 初始化失败，且启用了插件，降级到单Jar包
                if (PluginLoader.isPluginEnabled()) {
                    // 回到单Jar包
                    initGalbeTec(app, config, this, -1, StringDecoder.decrypt(new byte[]{}, 95));
                } else {
                    super.failed(error);
                }
            }

        };

        if (PluginLoader.isPluginEnabled()) {
            try {
                final String pluginClassName = StringDecryptor.decrypt(new byte[]{}, 82);
                Class<?> SDKPluginClass = LightApp.getInstance().loadPluginClass(app, pluginClassName);
                // A missing plugin class switches to the bundled path and reports type -1.
                if (SDKPluginClass == null) {
                    // 加载插件类失败，降级到单Jar包
                    PluginLoader.setEnabled(false);
                    initGalbeTec(app, config, safeVInitCallback, -1, StringDecryptor.decrypt(new byte[]{}, 134));
                    return;
                }
                String instanceMethod = StringDecryptor.decrypt(new byte[]{}, 123);
                // The instance comes from a public method looked up by name with no parameters;
                // invoke(null) works only because that method is static.
                Object SDKPluginInstance = SDKPluginClass.getMethod(instanceMethod).invoke(null);
                if (SDKPluginInstance == null) {
                    // 获取插件实例失败，降级到单Jar包
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 171), StringDecoder.decrypt(new byte[]{}, 118));
                    initGalbeTec(app, config, safeVInitCallback, -1, StringDecryptor.decrypt(new byte[]{}, 128));
                    return;
                }

                // 传入 tag
                if (!TextUtils.isEmpty(tag)) {
                    // The tag, when non-empty, and the privacy flag are both set on the plugin
                    // before its init method is invoked.
                    String tagMethod = StringDecoder.decrypt(new byte[]{}, 15);
                    ReflectUtils.invokeMethod(SDKPluginInstance,
                            tagMethod,
                            new Class[]{String.class},
                            new Object[]{tag});
                }

                // 传入隐私协议同意状态
                String privacyMethod = StringDecryptor.decrypt(new byte[]{}, 87);
                ReflectUtils.invokeMethod(SDKPluginInstance,
                        privacyMethod,
                        new Class[]{boolean.class},
                        new Object[]{isAgreedPrivacyStrategy});

                // 通过插件实例初始化
                String initMethod = StringDecoder.decrypt(new byte[]{}, 206);
                // Invoked last with safeVInitCallback, so the plugin's own outcome reaches the
                // fallback logic above.
                ReflectUtils.invokeMethod(SDKPluginInstance,
                        initMethod,
                        new Class[]{Application.class, VAdConfig.class, VInitCallback.class},
                        new Object[]{app, config, safeVInitCallback});
            } catch (Exception e) {
                // Reflection failures land here and trigger the bundled fallback with the
                // exception message as the reported reason; that message can be null.
                VADLog.print(e);
                // 尝试单jar包
                initGalbeTec(app, config, safeVInitCallback, -1, e.getMessage());
            }

        } else {
            // 直接使用 GalbeTecHelper 进行初始化
            GalbeTecHelper.from().applicationInit(app, config, safeVInitCallback);
        }
    }

    /**
     * Disables the plugin, runs bundled startup with the given callback, then reports the fallback
     * with the given type and reason. init's failure path and each plugin-setup error route
     * through here.
     */
    private void initGalbeTec(Application app, VAdConfig config, VInitCallback vInitCallback, int type, String msg) {
        // 降级到单Jar包
        PluginLoader.setEnabled(false);
        // 加载单jar
        GalbeTecHelper.from().applicationInit(app, config, vInitCallback);
        // 上报降级到单jar包
        PluginReporter.getInstance().reportPluginStatus(app, msg, startTime, type, true);
    }

    /**
     * 初始化缓存
     */
    public void initCache() {
        // The outer check avoids locking once created; the inner check stops two threads each
        // creating a downloader. Before init stores the Application, the downloader receives null.
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    PluginDownloader newCache = new PluginDownloader(application);
                    cache = newCache;
                }
            }
        }
        // Runs on every call, not only the one that creates the downloader.
        PluginLoader.checkUpdate(cache);
    }

    public long getCacheCount() {
        // Returns 0 until initCache has created the downloader.
        return cache != null ? cache.getLatestVersion() : 0;
    }

    public void setPrivacyAgreed(boolean isAgreedPrivacyStrategy) {
        // Does nothing before init has stored the Application.
        if (application == null) {
            return;
        }
        String privacyMethod = "";
        try {
            // 未启用插件，直接调用单jar包的 setAgreePrivacyStrategy 方法
            if (!PluginLoader.isPluginEnabled()) {
                GalbeTecHelper.from().setAgreePrivacyStrategy(isAgreedPrivacyStrategy);
                return;
            }

            // Unlike init, a missing plugin class or instance returns silently with no fallback,
            // and reflection throwables are only logged.
            final String pluginClassName = StringDecoder.decrypt(new byte[]{}, 245);
            Class<?> VPlugin = LightApp.getInstance().loadPluginClass(application, pluginClassName);
            if (VPlugin == null) {
                return;
            }
            String instanceMethod = StringDecryptor.decrypt(new byte[]{}, 128);
            Object vivoPluginInstance = VPlugin.getMethod(instanceMethod).invoke(null);
            if (vivoPluginInstance == null) {
                return;
            }

            privacyMethod = StringDecoder.decrypt(new byte[]{}, 157);
            ReflectUtils.invokeMethod(vivoPluginInstance,
                    privacyMethod,
                    new Class[]{boolean.class},
                    new Object[]{isAgreedPrivacyStrategy});
        } catch (Throwable e) {
            VADLog.print(e);
        }
    }

    public Application getApplication() {
        return application;
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once, on the first
         * getInstance call.
         */
        private static final GalbeTecManager instance = new GalbeTecManager();

        public static GalbeTecManager getInstance() {
            return instance;
        }
    }
}

package com.vivo.adloadsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.datareporter.DataReportHelper;
import com.vivo.adloadsdk.loader.PluginInfo;
import com.vivo.adloadsdk.loader.PluginLoadException;
import com.vivo.adloadsdk.loader.PluginLoader;
import com.vivo.adloadsdk.manager.PluginManager;
import com.vivo.adloadsdk.manager.base.AdRequestHandler;
import com.vivo.adloadsdk.manager.base.DownloadTaskManager;
import com.vivo.adloadsdk.manager.base.InstallCallback;
import com.vivo.adloadsdk.manager.entity.AdInfo;

/**
 * The plugin host's facade: started with the host's reporter, it tells whether a plugin is ready
 * (plugin mode), loads classes from it, and asks the host's handler for a newer plugin.
 */
public class LightApp {

    private static final String TAG = "LightApp";

    private static final LightApp INSTANCE = new LightApp();

    private Application application;
    private DataReportHelper reportHelper;
    private boolean openSafetyCheck;
    private ClassLoadInterceptor classLoadInterceptor;

    /**
     * Loads a class out of the ready plugin, under the plugin's context and class loader.
     */
    private final PluginLoader<Void, Class<?>> classLoader = new PluginLoader<Void, Class<?>>() {
        @Override
        public Class<?> loadContainer(Context context, PluginInfo pluginInfo, String className, Void params)
                throws PluginLoadException {
            try {
                return context.getClassLoader().loadClass(className);
            } catch (ClassNotFoundException e) {
                throw new PluginLoadException(e);
            }
        }
    };

    /**
     * Decides whether a blocked class may not be loaded from a plugin.
     */
    public interface ClassLoadInterceptor {
        boolean intercept(String className, int flag);
    }

    public static LightApp getInstance() {
        return INSTANCE;
    }

    public void setOpenSafetyCheck(boolean open) {
        openSafetyCheck = open;
    }

    public boolean isOpenSafetyCheck() {
        return openSafetyCheck;
    }

    public ClassLoadInterceptor getClassLoadInterceptor() {
        return classLoadInterceptor;
    }

    public void init(Application app, DataReportHelper helper) {
        application = app;
        reportHelper = helper;
        DataReportHelper.register(helper);
        PluginManager.getInstance().init(app, helper != null ? helper.getPluginType() : 0);
    }

    /**
     * The record of the installed plugin that is ready to load, or null: no plugin yet.
     */
    public AdInfo getReadyPlugin() {
        return PluginManager.getInstance().getCurrentLoadInfo();
    }

    public PluginApplication getApplication(int type) {
        return PluginManager.getInstance().getApplication(type);
    }

    public boolean isPluginMode() {
        return getReadyPlugin() != null;
    }

    public Class<?> loadPluginClass(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return null;
        }
        return classLoader.loadDefault(context, null, className);
    }

    /**
     * Asks the handler whether a newer plugin of the host's type exists; a newer one is fetched
     * through the handler and installed, and the handler hears the record (or null).
     */
    public void checkRemoteUpdate(final AdRequestHandler handler) {
        if (handler == null || application == null) {
            return;
        }
        int type = reportHelper != null ? reportHelper.getPluginType() : 0;
        new DownloadTaskManager(handler).loadAsync(application, new InstallCallback() {
            @Override
            public void onInstallResult(AdInfo info, boolean success) {
                AdLog.d(TAG, "install result " + success + " " + info);
            }
        }, type, handler);
    }
}

package com.vivo.adloadsdk.manager;

import android.content.Context;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.activity.base.PluginContext;
import com.vivo.adloadsdk.loader.PluginClassLoader;
import com.vivo.adloadsdk.loader.PluginInfo;
import com.vivo.adloadsdk.manager.base.InstallCallback;
import com.vivo.adloadsdk.manager.db.TaskDao;
import com.vivo.adloadsdk.manager.entity.AdInfo;
import com.vivo.adloadsdk.security.SecurityChecker;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 插件管理器: keeps the installed plugin records (stored by TaskDao), installs a verified plugin
 * package, and hands out the load information and the Application of each plugin type.
 */
public class PluginManager {

    private static final String TAG = "PluginManager";

    private static final PluginManager INSTANCE = new PluginManager();

    private Context context;
    private TaskDao taskDao;
    private int currentType;
    private final Map<Integer, AdInfo> pluginInfoMap = new ConcurrentHashMap<>();
    private final Map<Integer, PluginInfo> loadInfoMap = new ConcurrentHashMap<>();
    private final Map<Integer, PluginApplication> applications = new ConcurrentHashMap<>();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the installed records; {@code type} is the host's plugin type, the one loaded by default.
     */
    public synchronized void init(Context context, int type) {
        this.context = context.getApplicationContext();
        this.currentType = type;
        try {
            if (taskDao == null) {
                taskDao = new TaskDao(this.context);
            }
            pluginInfoMap.putAll(taskDao.queryAllTasks());
        } catch (Throwable e) {
            AdLog.error(TAG, "plugin records unreadable", e);
        }
    }

    public Map<Integer, AdInfo> getPluginInfoMap() {
        return pluginInfoMap;
    }

    /**
     * The load information of the installed, ready plugin of this type, or null.
     */
    public PluginInfo getLoadInfo(int type) {
        PluginInfo info = loadInfoMap.get(type);
        if (info == null && context != null) {
            AdInfo installed = pluginInfoMap.get(type);
            if (installed != null && installed.isReady()) {
                info = new PluginInfo(context, installed);
                loadInfoMap.put(type, info);
            }
        }
        return info;
    }

    public PluginInfo getCurrentLoadInfo() {
        return getLoadInfo(currentType);
    }

    /**
     * Makes the Application object of a plugin once it is loaded, run under the plugin's class loader.
     */
    public void registerApplication(PluginInfo plugin, ClassLoader classLoader) {
        if (plugin == null || context == null || applications.containsKey(plugin.type)) {
            return;
        }
        Context base = context;
        if (classLoader instanceof PluginClassLoader) {
            PluginContext pluginContext = new PluginContext();
            pluginContext.init(plugin, context, (PluginClassLoader) classLoader);
            base = pluginContext;
        }
        PluginApplication application = new PluginApplication();
        application.attach(base);
        applications.put(plugin.type, application);
    }

    public PluginApplication getApplication(int type) {
        return applications.get(type);
    }

    public void saveInstalled(AdInfo info, boolean persist) {
        pluginInfoMap.put(info.type, info);
        loadInfoMap.remove(info.type);
        if (persist && taskDao != null) {
            try {
                taskDao.insertTask(info);
            } catch (Throwable e) {
                AdLog.error(TAG, "plugin record not saved", e);
            }
        }
    }

    public void removeInstalled(AdInfo info) {
        if (info == null) {
            return;
        }
        pluginInfoMap.remove(info.type);
        loadInfoMap.remove(info.type);
        if (taskDao != null) {
            try {
                taskDao.deleteTask(info);
            } catch (Throwable e) {
                AdLog.error(TAG, "plugin record not deleted", e);
            }
        }
    }

    /**
     * A downloaded package lies at the record's file path: verify it and install it.
     */
    public void verifyAndRename(AdInfo entity) {
        if (entity == null || context == null) {
            return;
        }
        verifyAndInstall(new File(entity.getFilePath(context)), entity, context, true, true, null);
    }

    /**
     * Installs a plugin package: its signature (the record's tag) must verify when {@code checkSign}
     * is set, and its manifest must name the record's type. Without a callback, a refusal reaches the
     * caller as an IllegalStateException.
     */
    public static void verifyAndInstall(File file, AdInfo entity, Context context, boolean checkSign,
                                        boolean persist, InstallCallback callback) {
        boolean installed = false;
        Throwable refusal = null;
        try {
            if (checkSign && !SecurityChecker.verifySignature(SecurityChecker.readFile(file), entity.getTag())) {
                AdLog.warn(TAG, "signature does not verify: " + file);
            } else {
                PluginScanner.applyPackageInfo(context, file, entity);
                if (entity.isReady()) {
                    entity.setCacheKey(file.getPath());
                    getInstance().saveInstalled(entity, persist);
                    installed = true;
                }
            }
        } catch (Throwable e) {
            AdLog.error(TAG, "plugin not installed: " + file, e);
            refusal = e;
        }
        if (callback != null) {
            callback.onInstallResult(entity, installed);
        } else if (!installed) {
            throw new IllegalStateException("plugin not installed: " + file, refusal);
        }
    }
}

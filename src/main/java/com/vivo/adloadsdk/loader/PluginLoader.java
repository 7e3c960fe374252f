/*
 * Base for loaders that open one kind of component inside a plugin, with P as the request
 * parameters and R as the result. loadById and loadDefault fetch a PluginInfo from PluginManager
 * and pass it to loadPlugin, the main path. loadPlugin reports the attempt, builds a plugin
 * context or only a class loader, and registers the plugin's application with PluginManager. It
 * then calls the subclass's loadContainer and reports failure or success with the elapsed
 * milliseconds. The class loader is cached in PluginInfo.pluginLoader, so every load of the same
 * PluginInfo reuses it.
 */
package com.vivo.adloadsdk.loader;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.activity.base.PluginContext;
import com.vivo.adloadsdk.datareporter.DataReportHelper;
import com.vivo.adloadsdk.manager.PluginManager;

import java.util.Arrays;

/**
 * 插件加载器
 */
public abstract class PluginLoader<P, R> {

    /**
     * 加载一个插件内容器
     *
     * @param context            上下文
     * @param pluginInfo         要加载的插件的信息
     * @param containerComponent 要加载的Activity、Service或ContentProvider的类名
     * @param params             加载参数
     * @return 加载结果
     * @throws PluginLoadException 如果加载过程中发生异常
     */
    public abstract R loadContainer(final Context context, final PluginInfo pluginInfo, final String containerComponent, final P params) throws PluginLoadException;

    /**
     * 根据上下文创建一个插件上下文（如Application或Activity等），如果不想创建上下文，直接返回null
     *
     * @param context    宿主提供的上下文，比如一个Activity上下文，或者Application上下文
     * @param pluginInfo 要创建上下文的插件描述
     */
    public Context createPluginContext(final Context context, final PluginInfo pluginInfo) {
        // The cast holds as long as prepareClassLoader returns a PluginClassLoader, which the
        // version here always does.
        PluginContext contextWrapper = new PluginContext();
        ClassLoader loader = prepareClassLoader(pluginInfo, context);
        contextWrapper.init(pluginInfo, context, (PluginClassLoader) loader);
        return contextWrapper;
    }

    /**
     * 创建类加载器
     */
    public ClassLoader prepareClassLoader(final PluginInfo pluginInfo, final Context context) {
        // Only the first call builds a loader, using the plugin's cache key as dex path and the
        // context's loader as parent; later calls return that cached loader whatever context is
        // passed.
        PluginClassLoader pluginClassLoader = pluginInfo.pluginLoader;
        if (null == pluginClassLoader) {
            pluginClassLoader = new PluginClassLoader(pluginInfo.getCacheKey(), pluginInfo.pluginDir, pluginInfo.libPath, context.getClassLoader());
            AdLog.d(StringDecoder.decode(new byte[]{}, 32), StringDecryptor.decrypt(new byte[]{}, 20) + pluginInfo.title);
            // 设置允许该类加载器加载的白名单
            if (pluginInfo.dependencies != null) {
                pluginClassLoader.setAllowedPrefixes(Arrays.asList(pluginInfo.dependencies));
            }
            // 放在PluginInfo中作为缓存
            pluginInfo.pluginLoader = pluginClassLoader;
        }
        return pluginClassLoader;
    }

    /**
     * 根据插件id来加载一个插件
     *
     * @param context   上下文
     * @param params    加载器参数
     * @param id        要加载的插件id
     * @param className 要加载的窗口类名
     */
    public R loadById(final Context context, final P params, final int id, final String className) {
        // getLoadInfo may give null for an unknown id; loadPlugin then reports a failure and
        // returns null.
        PluginInfo pluginInfo = PluginManager.getInstance().getLoadInfo(id);
        return loadPlugin(context, params, pluginInfo, className);
    }

    /**
     * 加载插件内的Activity、Service或者ContentProvider
     *
     * @param context   上下文
     * @param params    加载器参数
     * @param className 要加载的窗口类名
     * @see com.vivo.adloadsdk.loader.PluginLoader#loadById(Context, Object, int, String)
     */
    public R loadDefault(final Context context, final P params, final String className) {
        PluginInfo pluginInfo = PluginManager.getInstance().getCurrentLoadInfo();
        return loadPlugin(context, params, pluginInfo, className);
    }

    /**
     * 加载插件内的Activity、Service或者ContentProvider
     *
     * @param context   上下文
     * @param params    加载器参数
     * @param plugin    要加载的插件信息
     * @param className 要加载的窗口类名
     * @see com.vivo.adloadsdk.loader.PluginLoader#loadById(Context, Object, int, String)
     */
    public R loadPlugin(final Context context, final P params, final PluginInfo plugin, final String className) {
        Context realContext = context;
        // Status 0 with zero duration is reported first, before the null check, so it is sent for
        // a missing plugin too.
        DataReportHelper.buildPluginDetailMap(plugin, className, 0, 0L, getClass().getSimpleName(), null);
        long start = System.currentTimeMillis();
        R result = null;
        // A missing plugin gets a -1 report and a null result; no context or loader is created.
        if (null == plugin) {
            AdLog.w(StringDecryptor.decrypt(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 31) + className);
            DataReportHelper.buildPluginDetailMap(plugin, className, -1, 0L, getClass().getSimpleName(), new Exception(StringDecoder.decode(new byte[]{}, 100)));
            return result;
        }
        Context pluginContext = createPluginContext(context, plugin);
        ClassLoader pluginClassLoader;
        // A null context, as from ContainerActivityLoader, means the class loader comes from
        // prepareClassLoader and the caller's context is used.
        if (null == pluginContext) {
            pluginClassLoader = prepareClassLoader(plugin, context);
        } else {
            pluginClassLoader = pluginContext.getClassLoader();
            realContext = pluginContext;
        }
        // Registration happens before loadContainer and stays in place even if loading then fails.
        PluginManager.getInstance().registerApplication(plugin, pluginClassLoader);
        try {
            // Only PluginLoadException is caught: it leaves result null and is reported as -1,
            // while other runtime exceptions propagate to the caller.
            result = loadContainer(realContext, plugin, className, params);
        } catch (PluginLoadException e) {
            AdLog.w(StringDecryptor.decrypt(new byte[]{}, 146), StringDecryptor.decrypt(new byte[]{}, 154) + e);
            DataReportHelper.buildPluginDetailMap(plugin, className, -1, System.currentTimeMillis() - start, getClass().getSimpleName(), e);
        }
        // Success (status 1) is reported only for a non-null result; a subclass that returns null
        // without throwing gets no final report.
        if (result != null) {
            DataReportHelper.buildPluginDetailMap(plugin, className, 1, System.currentTimeMillis() - start, getClass().getSimpleName(), null);
        }
        AdLog.d(StringDecryptor.decrypt(new byte[]{}, 65), StringDecryptor.decrypt(new byte[]{}, 143) + result + StringDecryptor.decrypt(new byte[]{}, 113) + (System.currentTimeMillis() - start));
        return result;
    }
}

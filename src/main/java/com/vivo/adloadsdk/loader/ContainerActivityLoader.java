/*
 * Starts a plugin activity by pointing the caller's Intent at a concrete activity class.
 * loadContainer may split the requested name into a module and a sub-activity, and it writes the
 * plugin type and sub-activity name into the extras. It then picks the class from a forced
 * class-name extra, the module, or another class-name extra, in that order. If none of these gives
 * a class, it falls back to a container class chosen by the sub-activity's launch mode and
 * process, through resolveTargetClass, resolvePluginClass and getContainerClassByMode. It returns
 * 0 once the activity is started and wraps any failure in PluginLoadException.
 */
package com.vivo.adloadsdk.loader;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.activity.SingleInstanceContainerActivity;
import com.vivo.adloadsdk.activity.SingleTaskContainerActivity;
import com.vivo.adloadsdk.activity.StandardContainerActivity;
import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/**
 * 加载插件内页面窗口
 */
class ContainerActivityLoader extends PluginLoader<Intent, Integer> {

    public ContainerActivityLoader() {}

    /**
     * Because this returns null, PluginLoader.loadPlugin builds the class loader with
     * prepareClassLoader and passes the caller's own context to loadContainer.
     */
    @Override
    public Context createPluginContext(Context hostContext, PluginInfo pluginInfo) {
        // 返回null，重用容器上下文
        return null;
    }

    /**
     * The result is always 0 or an exception, never null, so loadPlugin reports success whenever
     * this returns.
     */
    @Override
    public Integer loadContainer(Context context, PluginInfo pluginInfo, String containerClass, Intent intent) throws PluginLoadException {
        //containerClass就是要启动的页面类名
        String module = "";
        // Without a usable split, module stays empty and the whole requested name is looked up as
        // the sub-activity.
        String subActivity = containerClass;
        // The split is used only when it gives exactly two parts; a name with more separators is
        // kept whole as the sub-activity.
        if (containerClass.contains(StringDecryptor.decrypt(new byte[]{}, 233)) && containerClass.split(StringDecoder.decode(new byte[]{}, 133)).length == 2) {
            String[] moduleAndActivity = containerClass.split(StringDecoder.decode(new byte[]{}, 18));
            module = moduleAndActivity[0];
            subActivity = moduleAndActivity[1];
            // 如果要启动的是容器代理页面，确保不会进入死循环
            if (isContainerProxy(module)) {
                // This is thrown before the try block, so it reaches the caller without the catch
                // block's logging, and the intent is left unchanged.
                AdLog.e(StringDecryptor.decrypt(new byte[]{}, 79), StringDecryptor.decrypt(new byte[]{}, 10));
                throw new PluginLoadException(new Exception(StringDecryptor.decrypt(new byte[]{}, 212)));
            }
        }
        // The plugin type and sub-activity name go into the extras so they travel with the intent
        // to the activity that is started.
        Bundle bundle = new Bundle();
        int pluginId = pluginInfo.getType();
        bundle.putInt(StringDecoder.decode(new byte[]{}, 209), pluginId);
        bundle.putString(StringDecryptor.decrypt(new byte[]{}, 15), subActivity);
        intent.putExtras(bundle);
        // When reached through loadPlugin, this field is already set, because this loader's null
        // context makes loadPlugin call prepareClassLoader first.
        PluginClassLoader classLoader = pluginInfo.pluginLoader;
        if (classLoader != null) {
            intent.setExtrasClassLoader(classLoader); // 使Bundle能够反序列化
        }
        // The extra may also be missing, in which case the module-based lookup below is skipped.
        if (TextUtils.isEmpty(module)) {
            module = intent.getStringExtra(StringDecryptor.decrypt(new byte[]{}, 135));
        }
        try {
            Class originClass = null;

            // 优先使用Intent中指定的类名
            String forcedClassName = intent.getStringExtra(StringDecryptor.decrypt(new byte[]{}, 30));
            // Class.forName resolves through the loader that defined this class. A failure for the
            // forced name or the module is not caught here and ends as PluginLoadException; only
            // the third lookup tolerates a missing class.
            if (!TextUtils.isEmpty(forcedClassName)) {
                originClass = Class.forName(forcedClassName);
                AdLog.i(StringDecoder.decode(new byte[]{}, 64), StringDecryptor.decrypt(new byte[]{}, 80) + originClass);
            } else {
                if (!TextUtils.isEmpty(module)) {
                    originClass = Class.forName(module);
                } else {
                    String originClassName = intent.getStringExtra(StringDecryptor.decrypt(new byte[]{}, 43));
                    if (!TextUtils.isEmpty(originClassName)) {
                        try {
                            originClass = Class.forName(originClassName);
                            AdLog.i(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 3) + originClass);
                        } catch (ClassNotFoundException e) {
                            AdLog.i(StringDecryptor.decrypt(new byte[]{}, 139), StringDecryptor.decrypt(new byte[]{}, 10) + originClass + StringDecoder.decode(new byte[]{}, 35), e);
                        }
                    }
                }
            }
            // 未能解析到类时，根据页面信息选择容器窗口
            if (originClass == null) {
                // An unknown sub-activity gets the standard container. A known one goes through
                // its launch mode: for example, singleTask leads to SingleTaskContainerActivity,
                // or to its plugin-process variant.
                ContainerActivityInfo targetActivity = pluginInfo.findActivity(subActivity);
                if (targetActivity == null) {
                    originClass = getContainerClassByMode(ActivityInfo.LAUNCH_MULTIPLE);
                } else {
                    originClass = resolveTargetClass(context, targetActivity, pluginInfo, targetActivity.launchMode);
                    AdLog.i(StringDecryptor.decrypt(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 109) + targetActivity + StringDecoder.decode(new byte[]{}, 165) + originClass);
                }
            }
            // setClass replaces any component the caller put on the intent.
            intent.setClass(context, originClass);
            if (!(context instanceof Activity)) {
                AdLog.e(StringDecoder.decode(new byte[]{}, 1), StringDecryptor.decrypt(new byte[]{}, 71));
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The default of -1 means no result is wanted. Only a positive code with an Activity
            // context uses startActivityForResult, so a code of 0 still starts the activity with
            // startActivity.
            int requestCode = intent.getIntExtra(StringDecryptor.decrypt(new byte[]{}, 224), -1);
            AdLog.i(StringDecryptor.decrypt(new byte[]{}, 43), StringDecryptor.decrypt(new byte[]{}, 183) + requestCode + StringDecryptor.decrypt(new byte[]{}, 218) + context);
            int animIn = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 68), 0);
            int animOut = intent.getIntExtra(StringDecryptor.decrypt(new byte[]{}, 251), 0);
            if (requestCode > 0 && (context instanceof Activity)) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            if ((context instanceof Activity)) {
                // Both animation ids must be positive; if either is 0, the system's default
                // transition is kept.
                if (animIn > 0 && animOut > 0) {
                    ((Activity) context).overridePendingTransition(animIn, animOut);
                }
            }
            return 0;
        } catch (Exception e) {
            // Any exception, including a missing class or a failed start, is logged with the
            // sub-activity and module and then wrapped.
            String msg = StringDecryptor.decrypt(new byte[]{}, 236) + subActivity + StringDecoder.decode(new byte[]{}, 103) + module + StringDecryptor.decrypt(new byte[]{}, 63);
            AdLog.e(StringDecoder.decode(new byte[]{}, 213), msg, e);
            throw new PluginLoadException(e);
        }
    }

    /**
     * 判断原目标窗口类名是否要在单独的进程中运行
     *
     * @param containerContext 宿主的Context
     * @param targetActivity   原窗口的描述
     * @param pluginInfo       插件的描述信息
     * @param launchMode       对应的启动模式
     * @return 优先返回运行在插件进程中的窗口类，不然返回宿主进程中的窗口类
     */
    private Class resolveTargetClass(final Context containerContext, final ContainerActivityInfo targetActivity, final PluginInfo pluginInfo, final int launchMode) {
        // For example, a processName equal to the host package name, or an empty one, gives false;
        // any other non-empty name, such as a separate process of the host, gives true.
        boolean inPluginProcess = !TextUtils.isEmpty(targetActivity.processName) && !TextUtils.equals(containerContext.getPackageName(), targetActivity.processName);
        AdLog.d(StringDecoder.decode(new byte[]{}, 223), StringDecryptor.decrypt(new byte[]{}, 143) + inPluginProcess);
        if (inPluginProcess) {
            return resolvePluginClass(pluginInfo, launchMode);
        } else {
            return getContainerClassByMode(launchMode);
        }
    }

    /**
     * Starts from the host container for the mode. If the plugin has dependencies, it tries the
     * class named by the first dependency, a separator and that container's simple name, and keeps
     * the host container if that class is not found.
     */
    private Class resolvePluginClass(final PluginInfo pluginInfo, final int launchMode) {
        Class originClass;
        originClass = getContainerClassByMode(launchMode);
        if (null != pluginInfo.dependencies && pluginInfo.dependencies.length > 0) {
            final String curProcess = pluginInfo.dependencies[0];
            String clsName = curProcess + StringDecoder.decode(new byte[]{}, 152) + originClass.getSimpleName();
            try {
                originClass = Class.forName(clsName);
            } catch (ClassNotFoundException e) {
                AdLog.w(StringDecryptor.decrypt(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 37) + clsName, e);
            }
        }
        return originClass;
    }

    /**
     * Only singleTask and singleInstance get their own containers; LAUNCH_MULTIPLE, singleTop and
     * any other value map to StandardContainerActivity.
     */
    private Class getContainerClassByMode(final int launchMode) {
        Class originClass;
        switch (launchMode) {
            case ActivityInfo.LAUNCH_SINGLE_TASK:
                originClass = SingleTaskContainerActivity.class;
                break;
            case ActivityInfo.LAUNCH_SINGLE_INSTANCE:
                originClass = SingleInstanceContainerActivity.class;
                break;
            case ActivityInfo.LAUNCH_MULTIPLE:
            default:
                originClass = StandardContainerActivity.class;
                break;
        }
        return originClass;
    }

    /**
     * 判断指定的类是不是容器代理页
     *
     * @param containerClass 要判断的类名
     * @return 如果是容器代理页，返回true
     */
    private boolean isContainerProxy(final String containerClass) {
        // A class that cannot be found counts as not a proxy. Otherwise the superclass chain is
        // walked up to Object, looking for ContainerProxyActivity.
        Class clazz;
        try {
            clazz = Class.forName(containerClass);
        } catch (ClassNotFoundException e) {
            return false;
        }

        while (clazz != Object.class) {
            if (clazz == ContainerProxyActivity.class) {
                return true;
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }
}

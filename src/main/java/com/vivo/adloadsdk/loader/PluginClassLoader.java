/*
 * Loads one plugin's dex child-first: a class is looked for in the plugin dex before the parent
 * loader is asked. The interceptor is read from LightApp when the loader is built, and loadClass
 * refuses a class only when its exact name is in blockedClasses and the interceptor agrees. The
 * allowed prefixes are set by PluginLoader.prepareClassLoader from the plugin's dependencies and
 * are read only by isAllowedClass.
 */
package com.vivo.adloadsdk.loader;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.adloadsdk.LightApp;

import dalvik.system.DexClassLoader;

import java.util.List;

/**
 * 插件专用的类加载器
 */
public class PluginClassLoader extends DexClassLoader {

    /**
     * 白名单
     */
    private List<String> allowedPrefixes;

    /**
     * 阻塞的类
     */
    private List<String> blockedClasses;

    /**
     * 类加载拦截器，如果自定义了拦截器，会走拦截器的方法
     */
    private LightApp.ClassLoadInterceptor classLoadInterceptor;

    /**
     * 类加载的拦截器标志位
     */
    private int interceptFlag;

    /**
     * 插件专用的类加载器构造方法
     *
     * @param dexPath            Dex路径
     * @param optimizedDirectory 优化Dex的目录
     * @param libraryPath        Native库所在的目录（插件SO）
     * @param parent             父类加载器
     */
    public PluginClassLoader(String dexPath, String optimizedDirectory, String libraryPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, libraryPath, parent);
        // The interceptor is captured once here, so a later change in LightApp does not reach an
        // existing loader.
        this.classLoadInterceptor = LightApp.getInstance().getClassLoadInterceptor();
    }

    /**
     * 设置允许在此PluginClassLoader中加载的类名前缀（白名单）
     *
     * @param allowedPrefixes 允许的包名前缀
     */
    public void setAllowedPrefixes(List<String> allowedPrefixes) {
        this.allowedPrefixes = allowedPrefixes;
    }

    /**
     * 判断指定的类名是否以白名单中的某个前缀开头
     *
     * @param clsName 插件的类名
     * @return 是否为白名单中的类名
     */
    public boolean isAllowedClass(final String clsName) {
        // clsName must be non-null. A null or empty prefix list allows nothing; a prefix such as
        // "com.a." allows "com.a.B".
        if (allowedPrefixes != null && allowedPrefixes.size() > 0) {
            for (int i = 0; i < allowedPrefixes.size(); i++) {
                if (clsName.startsWith(allowedPrefixes.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String findLibrary(final String name) {
        return super.findLibrary(name);
    }

    @Override
    public Class<?> loadClass(final String className, final boolean resolve) throws ClassNotFoundException {
        Class<?> clazz;
        // All three conditions must hold, and the check runs before the loaded-class cache, so a
        // blocked name is refused even when it was loaded earlier.
        if (null != classLoadInterceptor && null != blockedClasses && blockedClasses.contains(className) && classLoadInterceptor.intercept(className, interceptFlag)) {
            throw new ClassNotFoundException(StringDecoder.decode(new byte[]{}, 31) + className + StringDecryptor.decrypt(new byte[]{}, 174));
        }
        // 先查找已加载的类
        clazz = findLoadedClass(className);

        // 优先从插件加载（子优先类加载策略）
        if (null == clazz) {
            try {
                // Any exception from the plugin dex is swallowed, so a missing class falls through
                // to the parent instead of failing here.
                clazz = findClass(className);
            } catch (Exception e) {
                // 插件没有的类，将在loadClass中委派给父类加载
            }
        }
        if (null == clazz) {
            // 插件没有的类，将在loadClass中委派给父类加载
            clazz = super.loadClass(className, resolve);
        }
        return clazz;
    }
}

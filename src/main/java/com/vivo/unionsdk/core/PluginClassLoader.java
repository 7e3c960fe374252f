/*
 * Loads classes from a dex path as DexClassLoader does, but can defer to a second loader. Names
 * with one fixed prefix go straight to that loader, and any failure in normal loading is retried
 * there.
 */
package com.vivo.unionsdk.core;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

public class PluginClassLoader extends DexClassLoader {
    /**
     * Set after construction through setFallbackLoader; while it is null, prefix routing is
     * skipped.
     */
    private ClassLoader fallbackLoader;

    public PluginClassLoader(String dexDir, String optimizedDir, String libraryDir, ClassLoader parent) {
        super(dexDir, optimizedDir, libraryDir, parent);
    }

    public void setFallbackLoader(ClassLoader fallbackLoader) {
        this.fallbackLoader = fallbackLoader;
    }

    @Override // java.lang.ClassLoader
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        // Classes with this prefix always come from the fallback loader
        if (this.fallbackLoader != null && !TextUtils.isEmpty(className) && className.startsWith(StringDecoderA.decryptString(new byte[0], 233))) {
            return this.fallbackLoader.loadClass(className);
        }
        // Catching Throwable means linkage errors fall back too, not only ClassNotFoundException;
        // the resolve flag is not passed on.
        try {
            return super.loadClass(className, resolve);
        } catch (Throwable e) {
            String msg = StringDecryptor.decryptString(new byte[0], 88) + className;
            LOG.d(StringDecryptor.decryptString(new byte[0], 79), msg);
            return this.fallbackLoader.loadClass(className);
        }
    }
}

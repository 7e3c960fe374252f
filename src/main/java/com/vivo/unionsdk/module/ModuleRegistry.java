/*
 * Keeps one process-wide list of modules in the order they were registered and initialises them
 * together. startAll calls init on each module in turn, logging and reporting any Throwable so
 * that one failing module does not stop the rest.
 */
package com.vivo.unionsdk.module;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry {
    public static ModuleRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * register appends without checking, so the same module can appear and be initialised more
     * than once.
     */
    private List<Module> modules = new ArrayList<>();

    private ModuleRegistry() {}

    public void register(Module module) {
        modules.add(module);
    }

    public void startAll(Context context) {
        for (Module module : modules) {
            try {
                module.init(context);
            } catch (Throwable e) {
                LOG.e(StringDecoder2.decode(new byte[]{}, 123), StringDecryptor.decryptString(new byte[]{}, 218), e);

                CrashReporter.getInstance().reportException(e, false);
            }
        }
    }

    public List<Module> getModules() {
        // Returns the live list itself, so any change a caller makes to it alters what startAll
        // iterates.
        return modules;
    }

    /**
     * The instance is created when this holder class is first loaded, which the JVM does once, on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        private static final ModuleRegistry instance = new ModuleRegistry();

        public static ModuleRegistry getInstance() {
            return instance;
        }
    }

}

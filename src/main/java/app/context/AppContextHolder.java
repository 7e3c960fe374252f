/*
 * Process-wide holder of an Android Context, reached through getInstance(), which returns the
 * eagerly created Singleton.INSTANCE.
 */
package app.context;

import config.ScreenUtils;
import config.AppSettings;

import android.content.Context;

import tasks.TaskSettings;

public class AppContextHolder {
    /**
     * Volatile, so a context assigned on one thread is seen by readers on other threads. It stays
     * null until something assigns it.
     */
    public volatile Context context;

    public static final class Singleton {
        public static AppContextHolder INSTANCE = new AppContextHolder();
        public static AppContextHolder get() {return INSTANCE;}
    }

    public AppContextHolder() {}

    public static AppContextHolder getInstance() {
        return Singleton.get();
    }

    public void ensureInitialized() {
    }

    public Context getContext() {
        return context;
    }

    /**
     * The tracker, settings and config accessors all return null here, so callers must handle
     * null.
     */
    public TaskSettings getTracker() {
        return null;
    }

    public AppSettings getSettings() {
        return null;
    }

    public ScreenUtils getConfig() {
        return null;
    }

}

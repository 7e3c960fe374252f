package com.vivo.adloadsdk.activity;

import android.app.Application;
import android.content.Context;

/**
 * The Application object a loaded plugin runs under.
 */
public class PluginApplication extends Application {

    public void attach(Context base) {
        attachBaseContext(base);
    }
}

package com.bradero;

import android.app.Application;

import app.context.AppContextHolder;
import app.ext.lifecycle.AppController;

/** The app's Application: hands itself to the app's holders. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppController.getInstance().init(this);
        AppContextHolder.getInstance().context = this;
    }
}

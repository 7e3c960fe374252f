package com.vivo.unionsdk;

import android.content.Context;

/** Tracks whether the game is in the foreground, as told by its activity events and the service connection. */
public class AppStateMachine {
    private final Context context;
    private final int appType;
    private boolean inBackground;
    private boolean resumed;
    private boolean connected;

    public AppStateMachine(Context context, int appType) {
        this.context = context;
        this.appType = appType;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void enterBackground() {
        inBackground = true;
    }

    public void exitBackground() {
        inBackground = false;
    }

    public void onPaused() {
        resumed = false;
    }

    public void onResumed() {
        resumed = true;
    }

    public void onConnected() {
        connected = true;
    }
}

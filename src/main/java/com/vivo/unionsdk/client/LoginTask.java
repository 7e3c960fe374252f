/*
 * Web login in two steps. doTask asks the account cookie manager to put the stored cookies back
 * into the web view, passing a Listener that holds this task. When the cookies are in place, the
 * Listener posts ShowLoginTipTask to the UI thread. The login page therefore opens only after the
 * cookies exist, and that task reaches the client and activity through the listener's owner.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.auth.AccountCookieManager;
import com.vivo.unionsdk.auth.ResponseReader;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Web login: puts the stored account cookies back into the web view, then opens the login page.
 */
class LoginTask extends SafetyTask {

    final VivoSdkImpl client;
    final Activity activity;

    LoginTask(VivoSdkImpl client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        // The listener links back to this task, so the later step can reach client and activity
        // without keeping separate state.
        AccountCookieManager.getInstance(activity).syncCookies(new Listener(this));
    }

    static class Listener implements ResponseReader {

        final LoginTask owner;

        Listener(LoginTask owner) {
            this.owner = owner;
        }

        @Override
        public void onComplete() {
            // The posted task gets this listener. The main-thread work always runs on the UI
            // thread, whatever thread onComplete is called on.
            ThreadUtils.runOnUiThread(new ShowLoginTipTask(this));
        }
    }
}

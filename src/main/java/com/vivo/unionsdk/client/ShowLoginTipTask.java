/*
 * As a SafetyTask, opens a web page through AccountManager on the activity of the login listener's
 * owner, then reports an event for that same activity.
 */
package com.vivo.unionsdk.client;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.auth.AccountManager;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.SafetyTask;

class ShowLoginTipTask extends SafetyTask {

    /**
     * Supplies, through its owner, the activity that both calls in doTask use.
     */
    final LoginTask.Listener outer;

    public ShowLoginTipTask(LoginTask.Listener listener) {
        outer = listener;
    }

    @Override
    public void doTask() {
        AccountManager.getInstance().openWebPage(outer.owner.activity, StringDecoder.decode(new byte[]{}, 251), 0);
        PayReporter.reportEvent(outer.owner.activity, StringDecryptor.decode(new byte[]{}, 96));
    }

}

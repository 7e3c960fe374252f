/*
 * Handles callback 50212 by reading count as an int and passing it to
 * UnionSdkManager.onSecretaryMessageCount. It gives Helpers.stringToInt a fallback of 0, where the
 * other callbacks here pass -1. The context and isSupport arguments are not used.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.utils.Helpers;

/** The service app's count of unread secretary messages. */
public class SecretaryMessageCallback extends Callback {
    public SecretaryMessageCallback() {
        super(50212);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        UnionSdkManager.getInstance().onSecretaryMessageCount(Helpers.stringToInt(getParam("count"), 0));
    }
}

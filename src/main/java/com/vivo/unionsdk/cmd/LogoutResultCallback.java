package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.utils.Helpers;

/** The service app's answer to ClientRequestLogoutCommand: hands its result code to UnionSdkManager. */
public class LogoutResultCallback extends Callback {
    public LogoutResultCallback() {
        super(50201);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        UnionSdkManager.getInstance().onLogoutResult(Helpers.stringToInt(getParam("resultCode"), -1));
    }
}

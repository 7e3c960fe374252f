package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;

/** The service app's answer to ClientRequestLogoutCommand: hands its result code to UnionSdkManager. */
public class LogoutResultCallback extends Callback {
    public LogoutResultCallback() {
        super(50201);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        try {
            UnionSdkManager.getInstance().onLogoutResult(Integer.parseInt(getParam("resultCode")));
        } catch (NumberFormatException e) {
            UnionSdkManager.getInstance().onLogoutResult(-1);
        }
    }
}

package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;

/** The service app's answer from its exit page (JumpCommand 31): confirmed or cancelled. */
public class ExitResultCallback extends Callback {
    public ExitResultCallback() {
        super(50204);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        if (Boolean.parseBoolean(getParam("confirm"))) {
            UnionSdkManager.getInstance().handleExitConfirm(getParam("transNo"));
        } else {
            UnionSdkManager.getInstance().handleExitCancel(getParam("extra"));
        }
    }
}

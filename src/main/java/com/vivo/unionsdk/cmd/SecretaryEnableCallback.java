package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.utils.Helpers;

/** The service app's answer to RegisterSecretaryCommand: whether the secretary is enabled, and why not. */
public class SecretaryEnableCallback extends Callback {
    public SecretaryEnableCallback() {
        super(50211);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        UnionSdkManager.getInstance().notifySecretaryEnable(Boolean.parseBoolean(getParam("enable")),
                Helpers.stringToInt(getParam("reason"), -1));
    }
}

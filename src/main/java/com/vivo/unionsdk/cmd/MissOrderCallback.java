package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;

/** The service app's answer to QueryOrderCommand: the missed orders as a JSON array. */
public class MissOrderCallback extends Callback {
    public MissOrderCallback() {
        super(50209);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        UnionSdkManager.getInstance().onMissOrderMessage(getParam("message"));
    }
}

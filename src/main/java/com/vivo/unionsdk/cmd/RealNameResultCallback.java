package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;

/** The service app's answer from its real-name page: the final state and whether the player is verified. */
public class RealNameResultCallback extends Callback {
    public RealNameResultCallback() {
        super(50214);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        UnionSdkManager.getInstance().onRealNameResult(getParam("finalState"), getParam("isRealName"));
    }
}

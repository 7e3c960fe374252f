package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;

/** The service app's answer to VivoUnionCommand, under the key it was sent with. */
public class UnionCommandResultCallback extends Callback {
    public UnionCommandResultCallback() {
        super(50213);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        UnionSdkManager.getInstance().onCallbackResult(getParam("key"), getParam("code"), getParam("result"));
    }
}

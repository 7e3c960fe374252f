package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;

/** The service app's answer to a sign-pay (JumpCommand 49), under the agreement number it was asked for. */
public class SignPayCallback extends Callback {
    public SignPayCallback() {
        super(50208);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        UnionSdkManager.getInstance().handleSignPayResult(getParam("code"), getParam("message"), getParam("cpAgreementNo"));
    }
}

package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.utils.Helpers;

/** The service app's pay state after JumpCommand 25 (whether its page is bound, the NFC page, an error code). */
public class PayStateCallback extends Callback {
    public PayStateCallback() {
        super(50206);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        UnionSdkManager.getInstance().onPayStateChanged(Boolean.parseBoolean(getParam("isBind")),
                Boolean.parseBoolean(getParam("isNfcActivity")), Helpers.stringToInt(getParam("errorCode"), -1));
    }
}

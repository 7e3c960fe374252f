package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.utils.Helpers;

/** The service app's answer that its page opened by JumpCommand 25 finished: a result code, and whether to tell the game. */
public class FinishPayCallback extends Callback {
    public FinishPayCallback() {
        super(50207);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        UnionSdkManager.getInstance().finishPay(Helpers.stringToInt(getParam("resultCode"), -1),
                Boolean.parseBoolean(getParam("hasCallback")));
    }
}

package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;

/** The service app's answer to GetRealNameInfoCommand; a result of -1 means no info. */
public class RealNameInfoCallback extends Callback {
    public RealNameInfoCallback() {
        super(50205);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        int result;
        try {
            result = Integer.parseInt(getParam("result"));
        } catch (NumberFormatException e) {
            result = -1;
        }
        UnionSdkManager.getInstance().onRealNameInfoResult(Boolean.parseBoolean(getParam("open")), result);
    }
}

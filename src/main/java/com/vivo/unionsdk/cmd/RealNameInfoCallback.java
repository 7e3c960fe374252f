package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.utils.Helpers;

/** The service app's answer to GetRealNameInfoCommand; a result of -1 means no info. */
public class RealNameInfoCallback extends Callback {
    public RealNameInfoCallback() {
        super(50205);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        UnionSdkManager.getInstance().onRealNameInfoResult(Boolean.parseBoolean(getParam("open")),
                Helpers.stringToInt(getParam("result"), -1));
    }
}

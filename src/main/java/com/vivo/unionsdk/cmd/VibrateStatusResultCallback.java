/*
 * Handles callback 50215 by reading status as an int, with -1 as the fallback passed to
 * Helpers.stringToInt, and handing it to UnionSdkManager.onVibrateStatusReceived. The context and
 * isSupport arguments are not used.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.utils.Helpers;

/** The service app's answer to QueryVibrateEnableStatusCommand. */
public class VibrateStatusResultCallback extends Callback {
    public VibrateStatusResultCallback() {
        super(50215);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        UnionSdkManager.getInstance().onVibrateStatusReceived(Helpers.stringToInt(getParam("status"), -1));
    }
}

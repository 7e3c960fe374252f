package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Installs the named hook of the dynamic client; the built-in client has none (HookStub),
 * so installing ends at once and the task that follows runs on the UI thread.
 */
public class HookInstaller {
    public static void install(Context context, String hookName, SafetyTask onInstalled) {
        LOG.d("HookInstaller", "hook " + hookName);
        ThreadUtils.runOnUiThread(onInstalled);
    }
}

/*
 * Runs two SDK startup checks: one queues a ConfigValidator on a worker thread, the other compares
 * expected interface names with the loaded interfaces.
 */
package com.vivo.unionsdk.manifest;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

public class SdkStartupChecker {
    /**
     * Validation happens only in self-check mode outside a dynamic environment, and it is queued
     * rather than run on the caller's thread.
     */
    public static void startDynamicLoad(Context context) {
        if (UnionSdkManager.getInstance().isSelfCheck()) {
            if (!Helpers.isDynamicEnv()) {
                String message = StringDecryptor.decryptString(new byte[]{}, 31) + Helpers.isDynamicEnv();
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 154), message);

                ConfigValidator configValidator = new ConfigValidator(context);
                ThreadUtils.runOnWorkerThread(configValidator);
            }
        }
    }

    public static void verifyClientInterfaces() {
        String iSdkClient = StringDecoder.decode(new byte[]{}, 17);
        boolean result1 = TextUtils.equals(iSdkClient, ISdkClient.class.getCanonicalName());
        String iClientPolicy = StringDecryptor.decryptString(new byte[]{}, 255);
        boolean result2 = TextUtils.equals(iClientPolicy, IClientPolicy.class.getCanonicalName());

        // If either canonical name differs from its expected string, a RuntimeException stops
        // startup.
        if (!result1 || !result2) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 115));
        }
    }
}

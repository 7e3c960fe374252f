/*
 * A command callback with id 50202 that reads an order number and a pay result from its
 * parameters, logs them, and reports the result to UnionSdkManager as an integer code. It returns
 * without reporting anything when the command is not supported.
 */
package com.vivo.sdkplugin.pay;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.utils.LOG;

public class PayResultCallback extends Callback {
    public PayResultCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        if (!isSupport) {
            return;
        }
        // 103 is reported when an error escapes, 104 when reading the result fails
        int resultCode = 103;
        try {
            String orderNo = getParam(StringDecryptor.decryptString(new byte[]{}, 60));
            String payResult = getParam(StringDecoder.decryptString(new byte[]{}, 217));
            String message = StringDecoder.decryptString(new byte[]{}, 242) + orderNo + StringDecoder.decryptString(new byte[]{}, 160) + payResult;
            LOG.d(StringDecoder.decryptString(new byte[]{}, 228), message);
            // A null or non-numeric result, such as "ok", makes Integer.valueOf throw, so the
            // catch block changes the reported code to 104.
            resultCode = Integer.valueOf(payResult);
        } catch (Exception e) {
            resultCode = 104;
            LOG.e(StringDecoder.decryptString(new byte[]{}, 125), StringDecoder.decryptString(new byte[]{}, 77) + e);
        } finally {
            // Running in finally means exactly one code is reported, whichever path was taken
            // above.
            UnionSdkManager.getInstance().notifyPayResult(resultCode);
        }
    }
}

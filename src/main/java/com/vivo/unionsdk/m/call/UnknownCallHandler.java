/*
 * Logs an error naming the unhandled call; the call's callback is never invoked, so no result is
 * returned.
 */
package com.vivo.unionsdk.m.call;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

public class UnknownCallHandler implements CallHandler {
    @Override
    public void handle(ISdkClient sdkClient, SdkCall sdkCall) {
        String message = StringDecoder.decode(new byte[]{}, 252) + sdkCall.getCall();
        LOG.e(StringDecryptor.decode(new byte[]{}, 35), message);
    }
}

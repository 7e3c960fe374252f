/*
 * Chooses a CallHandler by exact, case-sensitive match on the call name; any other name gets
 * UnknownCallHandler.
 */
package com.vivo.unionsdk.m.call;

import app.crypto.StringDecryptor;

import com.vivo.unionsdk.open.template.SdkCall;

public class CallHandlerFactory {
    public static CallHandler create(SdkCall sdkCall) {
        String call = sdkCall.getCall();
        if (call.equals(StringDecryptor.decode(new byte[]{}, 90))) {
            return new RealNameCallHandler();
        }
        return new UnknownCallHandler();
    }
}

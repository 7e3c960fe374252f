/*
 * Forwards a call to the client's getRealNameInfo and writes the outcome as strings into a map for
 * the call's SdkCallback.
 */
package com.vivo.unionsdk.m.call;

import crypto.StringDecoder;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

public class RealNameCallHandler implements CallHandler {
    @Override
    public void handle(ISdkClient sdkClient, final SdkCall sdkCall) {
        // The call's context must be an Activity, or this cast throws ClassCastException.
        final Activity context = (Activity) sdkCall.getContext();
        VivoRealNameInfoCallback callback = new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean verify, int age) {
                // Booleans and age are stored as strings, so the reader must parse them back.
                Map<String, String> result = new HashMap<>();
                result.put(StringDecoder.decode(new byte[]{}, 231), String.valueOf(true));
                result.put(StringDecoder.decode(new byte[]{}, 72), String.valueOf(verify));
                result.put(StringDecoder.decode(new byte[]{}, 127), String.valueOf(age));

                sdkCall.getCallback().onSdkResult(result);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                // Failure sends a map with a single entry whose value is true.
                Map<String, String> result = new HashMap<>();
                result.put(StringDecoder.decode(new byte[]{}, 156), String.valueOf(true));

                sdkCall.getCallback().onSdkResult(result);
            }
        };

        sdkClient.getRealNameInfo(context, callback);
    }
}

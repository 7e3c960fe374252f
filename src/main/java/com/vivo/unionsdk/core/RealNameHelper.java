/*
 * Sends a real-name query as an SdkCall bound to the activity and turns its string map result back
 * into VivoRealNameInfoCallback calls.
 */
package com.vivo.unionsdk.core;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

public class RealNameHelper {
    public static void queryRealName(Activity activity, final VivoRealNameInfoCallback callback) {
        SdkCallback sdkCallback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> result) {
                // A missing or unparsable flag counts as false, which reports failure.
                boolean hasResult = Helpers.stringToBoolean(result.get(StringDecoder.decode(new byte[]{}, 25)), false);
                if (hasResult) {
                    boolean verify = Helpers.stringToBoolean(result.get(StringDecoder.decode(new byte[]{}, 109)), false);
                    // Age defaults to 0 when absent or not a number.
                    int age = Helpers.stringToInt(result.get(StringDecoder.decode(new byte[]{}, 197)), 0);
                    callback.onGetRealNameInfoSucc(verify, age);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };

        SdkCall.newCall(StringDecryptor.decode(new byte[]{}, 1)).withContext(activity)
                .setCallback(sdkCallback)
                .call();
    }
}

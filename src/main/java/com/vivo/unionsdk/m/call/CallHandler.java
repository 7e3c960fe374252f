/*
 * Handles one SdkCall against the given ISdkClient.
 */
package com.vivo.unionsdk.m.call;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

public interface CallHandler {

    void handle(ISdkClient sdkClient, SdkCall sdkCall);
}

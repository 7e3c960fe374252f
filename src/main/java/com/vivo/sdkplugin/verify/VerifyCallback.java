/*
 * Called by a verify step to let the chain go on.
 */
package com.vivo.sdkplugin.verify;

public interface VerifyCallback {

    void onSuccess();
}

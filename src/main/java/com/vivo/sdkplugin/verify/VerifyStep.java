/*
 * One check, which calls onSuccess on the callback to pass.
 */
package com.vivo.sdkplugin.verify;

public interface VerifyStep {

    void verify(VerifyCallback callback);
}

/*
 * Receives a payment's integer result code.
 */
package com.vivo.sdkplugin.pay;

public interface PayResultListener {

    void onResult(int result);
}

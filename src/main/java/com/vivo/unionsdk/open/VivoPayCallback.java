/*
 * Receives a pay result code with order details; payForGame, payV2, payNowV2, payWithhold and
 * recharge take one.
 */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}

/*
 * Single-method callback receiving an integer code through onStatus.
 */
package com.adsdk.agent;

public interface AdStatusCallback {
    void onStatus(int code);
}

/*
 * Single-method callback whose onDone takes no arguments and returns nothing.
 */
package com.adsdk.agent;

public interface AdDoneCallback {
    void onDone();
}

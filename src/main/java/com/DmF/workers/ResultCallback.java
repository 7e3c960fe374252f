/*
 * A callback that receives a success flag and a result string together.
 */
package com.DmF.workers;

public interface ResultCallback {
    void onResult(boolean success, String result);
}

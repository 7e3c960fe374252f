/*
 * A listener told of failure or success, each with a flag and text.
 */
package com.DmF.workers;

public interface OperationListener {
    void onFail(boolean extra, String text);

    void onSuccess(boolean extra, String text);
}

/*
 * A single-method callback, exit(), taking no arguments and returning nothing.
 */
package com.sdk.workers;

public interface ExitHandler {
    void exit();
}

/*
 * A callback interface with one method taking a single string argument.
 */
package com.DmF.workers;

public interface CdKeyStarter {
    void startUseCDKey(String extra);
}

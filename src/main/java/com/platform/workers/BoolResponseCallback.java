/*
 * An empty marker interface that declares no methods to implement.
 */
package com.platform.workers;

public interface BoolResponseCallback {
}

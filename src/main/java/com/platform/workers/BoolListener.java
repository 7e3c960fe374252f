/*
 * A single-method callback that receives one boolean result.
 */
package com.platform.workers;

public interface BoolListener {
    void onResponse(boolean first);
}

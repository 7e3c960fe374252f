/*
 * An empty interface that declares no methods for implementers.
 */
package com.vivo.unionsdk.open;

public interface InitCallback {
}

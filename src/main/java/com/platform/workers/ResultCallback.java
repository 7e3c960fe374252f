package com.platform.workers;

/** A caller's callback that SdkManager's result wrappers hand results to. */
public interface ResultCallback {
}

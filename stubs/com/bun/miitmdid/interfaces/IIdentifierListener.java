package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA identifier SDK's listener (outside SDK, not served): told once ids are known.
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}

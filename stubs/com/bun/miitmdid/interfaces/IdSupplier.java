package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA identifier SDK's id supplier (outside SDK, not served): the ids it holds.
 */
public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();
}

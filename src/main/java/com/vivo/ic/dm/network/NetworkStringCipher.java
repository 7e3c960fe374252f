/*
 * Declares an empty final class with no fields or methods, so it does nothing.
 */
package com.vivo.ic.dm.network;

public final class NetworkStringCipher {}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.vivo.unionsdk.dynamic.client.hook;

public final class HookStub {}

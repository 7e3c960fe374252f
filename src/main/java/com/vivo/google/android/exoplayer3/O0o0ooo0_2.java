/*
 * Declares an empty final class that holds no state and defines no behavior.
 */
package com.vivo.google.android.exoplayer3;

public final class O0o0ooo0_2 {}

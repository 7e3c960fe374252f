/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package androidx.core.content.res;

public final class O0o0ooo0_2 {}

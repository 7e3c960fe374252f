/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package androidx.core.location;

public final class O0o0ooo_2 {}

/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package androidx.core.view.accessibility;

public final class OooooO0_2 {}

/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package androidx.core.graphics;

public final class ooooo0OO {}

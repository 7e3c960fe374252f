/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package androidx.core.content.pm;

public final class OOoooooo {
}

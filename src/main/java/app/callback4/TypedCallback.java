/*
 * Declares an empty generic class with no fields or methods.
 */
package app.callback4;

public class TypedCallback<T> {
}

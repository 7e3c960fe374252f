/*
 * Generic marker interface over a type T; it declares no methods, so implementing it asks nothing
 * of a class.
 */
package account;

public interface DataCallback<T> {
}

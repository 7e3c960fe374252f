/*
 * An interface with no methods; it serves only as a type.
 */
package callback;

public interface WxConfigCallback {
}

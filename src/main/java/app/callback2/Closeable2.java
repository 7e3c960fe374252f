/*
 * Marker interface with no methods; implementing it places no requirement on a class.
 */
package app.callback2;

public interface Closeable2 {
}

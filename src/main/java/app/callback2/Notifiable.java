/*
 * Marker interface with no methods; implementers need write nothing for it.
 */
package app.callback2;

public interface Notifiable {
}

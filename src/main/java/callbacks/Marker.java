/*
 * An empty interface; implementing it adds a type but no behaviour.
 */
package callbacks;

public interface Marker {
}

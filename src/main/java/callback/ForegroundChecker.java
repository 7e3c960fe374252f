/*
 * An interface with no methods; it only serves as a type.
 */
package callback;

public interface ForegroundChecker {
}

/*
 * An interface declaring no methods; it works as a type tag only.
 */
package callback;

public interface MiniProgramCallback {
}

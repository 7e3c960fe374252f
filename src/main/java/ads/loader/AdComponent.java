/*
 * Declares an empty interface with no methods; AdLoader implements it.
 */
package ads.loader;

public interface AdComponent {
}

/*
 * An empty class in the config package, with no fields or methods.
 */
package config;

public class ScreenUtils {
}

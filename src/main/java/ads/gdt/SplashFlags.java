/*
 * Splash flag type held by GdtSettings; it carries only FlagBase's enabled bit.
 */
package ads.gdt;

public class SplashFlags extends FlagBase {
}

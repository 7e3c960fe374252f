/*
 * Banner flag type; it carries only the atomic enabled bit from FlagBase.
 */
package ads.gdt;

public class BannerFlags extends FlagBase {
}

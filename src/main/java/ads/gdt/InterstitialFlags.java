/*
 * Interstitial flag type held by GdtState; it carries only FlagBase's enabled bit.
 */
package ads.gdt;

public class InterstitialFlags extends FlagBase{
}

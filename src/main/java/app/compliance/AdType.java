package app.compliance;

/**
 * The kinds of ad a request is for.
 */
public enum AdType {
    REWARDVIDEOAD,
    UNIFIED_INTERSTITIAL,
    UNIFIED_INTERSTITIAL_FULLSCREEN;

    public String getName() {
        return name();
    }
}

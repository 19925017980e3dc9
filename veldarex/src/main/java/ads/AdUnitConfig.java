package ads;

/**
 * Ad unit ids, set by the application's initAdUnits().
 */
public class AdUnitConfig {
    public static String appOpenAdUnitId;
    public static String interstitialAdUnitId;
}

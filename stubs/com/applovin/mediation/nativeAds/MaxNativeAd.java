// Stand-in for the AppLovin SDK's MaxNativeAd: the assets of a loaded native ad. Ads never fill
// in this build, so the app only ever sees null here; the type carries what the app reads.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {

    private final Double starRating;

    public MaxNativeAd(Double starRating) {
        this.starRating = starRating;
    }

    /** The advertised app's rating, or null when the ad has none. */
    public Double getStarRating() {
        return starRating;
    }
}

// Stand-in for the AppLovin SDK's MaxAdListener: callbacks of a full-screen ad. In this build a
// load always ends in onAdLoadFailed; the display callbacks default to doing nothing.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    default void onAdDisplayed(MaxAd ad) {
    }

    default void onAdHidden(MaxAd ad) {
    }

    default void onAdClicked(MaxAd ad) {
    }

    default void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}

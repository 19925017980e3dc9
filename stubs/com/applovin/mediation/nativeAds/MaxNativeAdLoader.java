// Stand-in for the AppLovin SDK's MaxNativeAdLoader: no ads fill. loadAd ends in the native
// listener's onNativeAdLoadFailed (posted on the main looper); the given view stays empty.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        nativeAdListener = listener;
    }

    /** Kept for an ad that earns revenue; none does here. */
    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        final MaxNativeAdListener target = nativeAdListener;
        if (target == null) return;
        final MaxError error = new MaxError(MaxError.NO_FILL, "No fill");
        new Handler(Looper.getMainLooper()).post(() -> target.onNativeAdLoadFailed(adUnitId, error));
    }
}

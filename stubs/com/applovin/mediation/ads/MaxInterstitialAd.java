// Stand-in for the AppLovin SDK's MaxInterstitialAd: no ads fill. loadAd ends in the
// listener's onAdLoadFailed (posted on the main looper), isReady stays false, showAd shows
// nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxAdListener target = listener;
        if (target == null) return;
        final MaxError error = new MaxError(MaxError.NO_FILL, "No fill");
        new Handler(Looper.getMainLooper()).post(() -> target.onAdLoadFailed(adUnitId, error));
    }

    /** True once an ad has loaded, which never happens here. */
    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity) {
        Log.w("MaxInterstitialAd", "showAd: no ad loaded for " + adUnitId);
    }
}

/*
 * Handles AppLovin MAX native ad events for MainActivity. A loaded ad and its view go to the
 * activity's view model. An expired ad starts a new load into a freshly built view. Clicks and
 * load failures are only logged.
 */
package ads.listeners

import app.nativeads.NativeAdViewFactory
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.ixrerex.solarcleaner.ui.MainActivity

class NativeAdClickListener(val activity: MainActivity, val adLoader: MaxNativeAdLoader) : MaxNativeAdListener() {
    override fun onNativeAdClicked(ad: MaxAd) {
        Log.d("NativeAdsBig", "Native ad clicked")

    }

    override fun onNativeAdExpired(nativeAd: MaxAd) {
        adLoader.loadAd(NativeAdViewFactory.createAdView(activity))
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.w("ADS (Applovin)", "onNativeAdLoadFailed: ${error.message} ")
    }

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // The view can be null, and the pair is published as it is to whatever observes lastError.
        activity.viewModel.lastError.value = Pair(nativeAdView, ad)
    }
}

package app.ads.interstitial

import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ixrerex.solarcleaner.ui.MainActivity

/**
 * Load listener of the interstitial MainActivity requests (kind 19): a loaded ad is held in
 * MainViewModel.interstitialAd for showInterstitial; a failed load records the error (the host
 * then drops the held ad) and is tried again after 2 s, at most two failures in a row.
 */
class InterstitialListener(
    val kind: Int,
    val activity: MainActivity,
    val ad: MaxInterstitialAd,
) : MaxAdListener {
    private var failures = 0

    override fun onAdLoaded(loaded: MaxAd) {
        failures = 0
        activity.viewModel.interstitialAd.value = ad
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        failures++
        activity.viewModel.errorLoading.value = error.code
        if (failures < 2) Handler(Looper.getMainLooper()).postDelayed({ ad.loadAd() }, 2_000)
    }
}

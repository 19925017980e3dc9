package listeners

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.ixrerex.solarcleaner.ui.MainViewModel
import livedata.notifyLiveData

/**
 * Listener of the interstitial MainViewModel.showInterstitial shows (kind 20): when the ad is
 * closed the callback gets true, when it cannot be shown false; either way adFinished is signalled.
 */
class InterstitialListener(
    val kind: Int,
    val viewModel: MainViewModel,
    val callback: (Boolean) -> Unit
) : MaxAdListener {

    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdHidden(ad: MaxAd) {
        callback.invoke(true)
        viewModel.adFinished.notifyLiveData()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        callback.invoke(false)
        viewModel.adFinished.notifyLiveData()
    }
}

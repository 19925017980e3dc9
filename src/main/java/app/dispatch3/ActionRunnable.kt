package app.dispatch3

import android.app.Activity

import com.applovin.mediation.ads.MaxInterstitialAd
import com.ixrerex.solarcleaner.ui.MainViewModel

import livedata.notifyLiveData

/**
 * Runs one of several deferred calls, chosen by [kind], on [target] with [arg1] and [arg2].
 */
class ActionRunnable : Runnable {

    /**
     * The fields are untyped. Each kind fixes the runtime types that target, arg1 and arg2 must
     * have, and a mismatch only fails when run() casts them.
     */
    val target: Any?
    val arg1: Any?
    val arg2: Any?
    val kind: Int

    /**
     * The parameter order is target, arg1, kind, arg2, so kind comes third. Swapping it with arg1
     * still compiles, because both are typed as Any.
     */
    constructor(target: Any?, arg1: Any?, kind: Int, arg2: Any?) {
        this.kind = kind
        this.target = target
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Kind 1 is the app's (MainViewModel's interstitial retry); the library kinds were cut, so any
     * other kind does nothing.
     */
    override fun run() {
        when (kind) {
            1 -> {
                // This branch casts to non-null types, so a null target, activity or callback
                // throws here.
                val mainViewModel: MainViewModel = target as MainViewModel
                val activity: Activity = arg1 as Activity
                val onAdDismissed: (Boolean) -> Unit = arg2 as (Boolean) -> Unit
                // A null ad counts as not ready and takes the else path. A non-null value of
                // another type throws a ClassCastException.
                if ((mainViewModel.interstitialAd.value as MaxInterstitialAd?)?.isReady() == true) {
                    (mainViewModel.interstitialAd.value as MaxInterstitialAd?)?.showAd(activity)
                } else {
                    // When no ad can be shown, the caller is told false at once and the failure
                    // LiveData is reset afterwards.
                    onAdDismissed.invoke(false)
                    mainViewModel.adFinished.notifyLiveData()
                }
            }
        }
    }
}

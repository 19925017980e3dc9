/*
 * Reacts to Boolean LiveData values and interstitial completions on the splash screen, with kind
 * choosing the step. Kind 1 waits for a true value, and kind 2 decides between showing an
 * interstitial and restarting the secondary timer. Every other kind simply routes onward.
 */
package app.splash

import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.splash.SplashFragment

class SplashCallback(
    private val fragment: SplashFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val value = arg as Boolean
        when (kind) {
            1 -> if (value) {
                (fragment.activity as MainActivity).showConsentForm()
                fragment.routeByLaunchAction()
            }
            // The interstitialRequested flag in the view model means repeated false values request
            // the interstitial only once.
            2 -> if (!value && !fragment.viewModel.interstitialRequested) {
                // Stop the waiting timer and request the interstitial only once
                fragment.secondaryTimer?.cancel()
                fragment.viewModel.interstitialRequested = true
                try {
                    val activity = fragment.activity
                    if (activity != null) {
                        // The kind 3 callback routes onward after the ad; a thrown exception is
                        // only printed.
                        fragment.mainViewModel.showInterstitial(
                            activity, SplashCallback(fragment, 3)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (fragment.secondaryTimer != null) {
                // Reached for a true value or an already requested interstitial: the timer
                // restarts if present, otherwise an interstitial is shown with a routing callback.
                fragment.secondaryTimer!!.start()
            } else {
                val activity = fragment.activity
                if (activity != null) {
                    fragment.mainViewModel.showInterstitial(
                        activity, SplashCallback(fragment, 4)
                    )
                }
            }
            3 -> fragment.routeByLaunchAction()
            4 -> fragment.routeByLaunchAction()
            else -> fragment.routeByLaunchAction()
        }
    }
}

/*
 * Drives timed steps of the splash and intro screens, with kind deciding what ticking and
 * finishing do. When kind 0 ends, it decides whether to route onward now or to observe
 * interstitial or reward readiness through SplashCallback. Kind 1 shows a waiting message on each
 * tick and an interstitial at the end. Kind 2 advances the intro fragment's percentage once per
 * tick and marks progress finished.
 */
package app.splash

import ads.listeners.FunctionObserver
import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import prefs.PreferenceStore
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.intro.IntroFragment
import com.ixrerex.solarcleaner.ui.splash.SplashFragment
import kotlin.random.Random

class SplashCountDownTimer private constructor(
    private val kind: Int,
    private val fragment: Fragment,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    // Kind 1 runs 10 s with 1 s ticks, every other splash kind 5 s with 50 ms ticks
    constructor(fragment: SplashFragment, type: Int) : this(
        type,
        fragment,
        if (type == 1) 10000L else 5000L,
        if (type == 1) 1000L else 50L
    )

    // Intro progress timer
    constructor(fragment: IntroFragment) : this(2, fragment, 180000L, 1000L)

    private fun consumeTick(effectKey: Long) {
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {}
            1 -> {
                (fragment as SplashFragment).binding!!.titleText.text =
                    "Just a moment longer—we’re applying updates, and the app will be ready in approximately 10 seconds"
            }
            else -> {
                val f = fragment as IntroFragment
                // Each tick adds 1, plus a random 7 to 15 in fast mode.
                f.lastIndex++
                if (f.introViewModel.fastProgress) {
                    f.lastIndex += (7..15).random(Random.Default)
                }
                // Anything from 95 up snaps to 100, so after this step the value is either below
                // 95 or exactly 100; for example 88 with a fast bonus of 9 reaches 98 and becomes
                // 100.
                if (f.lastIndex >= 95) {
                    f.lastIndex = 100
                }
                f.binding!!.progressText.setText(f.lastIndex.toString() + "%")
                // progressFinished is therefore true only at 100, which also passes the 90 check
                // below and calls resetUi.
                if (f.lastIndex <= 95) {
                    f.introViewModel.progressFinished = false
                } else {
                    f.introViewModel.progressFinished = true
                }
                if (f.introViewModel.progressFinished && f.lastIndex >= 90) {
                    f.resetUi()
                } else if (f.introViewModel.progressFinished) {
                    f.lastIndex += 33
                }
            }
        }
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                val frag = fragment as SplashFragment
                frag.viewModel.timerFinished = true
                // When both loading and the interstitial are ready, the consent form is shown
                // first, then routing depends on whether this is the first start.
                if (frag.mainViewModel.isLoading.value == true &&
                    frag.mainViewModel.isInterstitialReady.value == true) {
                    if (frag.activity != null) {
                        (frag.activity as MainActivity).showConsentForm()
                    }
                    try {
                        val context = frag.context
                        // ALPHA_FIRST_START_APP defaults to true, so a missing key counts as a
                        // first start and routes directly; a null context skips the check and
                        // takes the non-first-start path.
                        if (context == null ||
                            !PreferenceStore.getBoolean(context, "ALPHA_FIRST_START_APP", true)) {
                            // A pending consent form means routing goes on right away
                            val activity = frag.activity
                            if (activity != null &&
                                (activity as MainActivity).consentForm != null) {
                                frag.routeByLaunchAction()
                            } else {
                                // Otherwise reward readiness is observed, and SplashCallback kind
                                // 2 chooses between an interstitial and the secondary timer.
                                frag.mainViewModel.isRewardReady.observe(
                                    frag.viewLifecycleOwner,
                                    FunctionObserver(SplashCallback(frag, 2), 17)
                                )
                            }
                        } else {
                            frag.routeByLaunchAction()
                        }
                    } catch (e: Exception) {
                        // Any exception in this branch is printed and routing proceeds anyway.
                        e.printStackTrace()
                        frag.routeByLaunchAction()
                    }
                } else if (frag.mainViewModel.isLoading.value == true &&
                    frag.mainViewModel.isInterstitialReady.value != true) {
                    // When loading but no interstitial is ready yet, SplashCallback kind 1 shows
                    // consent and routes once readiness turns true.
                    frag.mainViewModel.isInterstitialReady.observe(
                        frag.viewLifecycleOwner,
                        FunctionObserver(SplashCallback(frag, 1), 17)
                    )
                } else {
                    // When not loading, the same first-start check applies as above, without
                    // showing consent.
                    val context = frag.context
                    if (context == null ||
                        !PreferenceStore.getBoolean(context, "ALPHA_FIRST_START_APP", true)) {
                        frag.mainViewModel.isRewardReady.observe(
                            frag.viewLifecycleOwner,
                            FunctionObserver(SplashCallback(frag, 2), 17)
                        )
                    } else {
                        frag.routeByLaunchAction()
                    }
                }
            }
            1 -> {
                val frag = fragment as SplashFragment
                try {
                    val activity = frag.activity
                    if (activity != null) {
                        // Kind 5 has no case of its own in SplashCallback, so it routes onward
                        // after the ad.
                        frag.mainViewModel.showInterstitial(activity, SplashCallback(frag, 5))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                (fragment as IntroFragment).introViewModel.progressFinished = true
            }
        }
    }
}

package com.ixrerex.solarcleaner.ui.splash

import androidx.lifecycle.ViewModel

/**
 * The splash screen's state, kept across the fragment's pauses and resumes.
 */
class SplashViewModel : ViewModel() {
    // Routing is over; a later resume does nothing.
    var isDone = false

    // The first wait (SplashCountDownTimer kind 0) has ended.
    var timerFinished = false

    // Once the wait has ended, a resume goes on to routing instead of waiting again.
    val isReady: Boolean
        get() = timerFinished

    // The interstitial after the longer wait was asked for once.
    var interstitialRequested = false
}

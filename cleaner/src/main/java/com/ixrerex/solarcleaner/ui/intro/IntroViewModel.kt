package com.ixrerex.solarcleaner.ui.intro

import androidx.lifecycle.ViewModel

/**
 * The intro screen's counter state, kept across the fragment's pauses and resumes.
 */
class IntroViewModel : ViewModel() {
    // The counter steps faster (ads are ready).
    var fastProgress = false

    // The counter has reached 100 %.
    var progressFinished = false

    // The finished screen (with Start) shows once the counter has finished.
    val isReady: Boolean
        get() = progressFinished

    val isFinished: Boolean
        get() = progressFinished
}

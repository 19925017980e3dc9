/*
 * Starts the intro's icon animators and marks the fragment started, doing nothing when it already
 * is or is not added.
 */
package onboarding

import com.ixrerex.solarcleaner.ui.intro.IntroTypeAFragment

/** Starts the orbiting icons' animators once (kind 0). */
class IntroStartRunnable(val fragment: IntroTypeAFragment, val kind: Int) : Runnable {
    override fun run() {
        if (fragment.isStarted || !fragment.isAdded) return
        fragment.isStarted = true
        fragment.animators.forEach { it.start() }
    }
}

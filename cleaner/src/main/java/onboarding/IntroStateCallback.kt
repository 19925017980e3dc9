package onboarding

import com.ixrerex.solarcleaner.ui.intro.IntroTypeAFragment

/**
 * Kind 0, MainViewModel.isPaused: paused stops the step timer and the icons; resumed starts them
 * (a fresh timer from the current text). Kind 1, MainViewModel.introStatus: true ends the intro
 * (the Start button shows).
 */
class IntroStateCallback(val fragment: IntroTypeAFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                fragment.timer?.cancel()
                if (value == true) {
                    fragment.animators.forEach { it.pause() }
                } else if (value == false && !fragment.introViewModel.isFinished) {
                    fragment.timer = IntroTimer(fragment, 1).apply { start() }
                    if (fragment.isStarted) fragment.animators.forEach { it.resume() } else IntroStartRunnable(fragment, 0).run()
                }
            }
            else -> if (value == true) {
                fragment.introViewModel.progressFinished = true
                fragment.applyIntroState()
            }
        }
    }
}

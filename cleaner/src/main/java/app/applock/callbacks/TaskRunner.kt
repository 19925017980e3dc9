package app.applock.callbacks

import com.ixrerex.solarcleaner.ui.intro.IntroFragment

/**
 * Posted when the intro resumes (kind 9): a counter that already finished shows its final state
 * again instead of counting anew.
 */
class TaskRunner(private val fragment: IntroFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.introViewModel.progressFinished && fragment.view != null) fragment.resetUi()
    }
}

package onboarding

import android.os.CountDownTimer
import com.ixrerex.solarcleaner.ui.intro.IntroTypeAFragment

/**
 * Steps IntroTypeAFragment through its texts, one every [STEP_MS] ms from the current one; at
 * the end the intro is finished and the Start button shows.
 */
class IntroTimer(val fragment: IntroTypeAFragment, val kind: Int) :
    CountDownTimer(
        (fragment.adapter.texts.size - fragment.currentIndex).coerceAtLeast(1) * STEP_MS,
        STEP_MS
    ) {

    private var firstTickSeen = false

    override fun onTick(millisUntilFinished: Long) {
        if (!firstTickSeen) {
            firstTickSeen = true
            return
        }
        if (!fragment.isAdded) return
        val last = fragment.adapter.texts.size - 1
        fragment.currentIndex = (fragment.currentIndex + 1).coerceAtMost(last)
        fragment.adapter.select(fragment.currentIndex)
        fragment.binding.textList.smoothScrollToPosition(fragment.currentIndex)
    }

    override fun onFinish() {
        if (!fragment.isAdded) return
        fragment.introViewModel.progressFinished = true
        fragment.applyIntroState()
    }

    companion object {
        const val STEP_MS = 1500L
    }
}

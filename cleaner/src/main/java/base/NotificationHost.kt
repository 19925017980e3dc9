package base

import com.ixrerex.solarcleaner.ui.intro.IntroFragment

/** Posted once the intro view is laid out: starts the orbit animators (kind 0). */
class NotificationHost(private val fragment: IntroFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.animators.forEach { if (!it.isStarted) it.start() }
    }
}

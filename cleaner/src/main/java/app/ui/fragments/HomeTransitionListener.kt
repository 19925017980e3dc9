package app.ui.fragments

import androidx.constraintlayout.motion.widget.MotionLayout
import app.animation.PrefsStore
import com.ixrerex.solarcleaner.ui.applock.home.AppLockHomeFragment

/**
 * The app-lock home's swipe switch: a swipe that ends at the end state switches protection on, one
 * that ends at the start switches it off. Reaching the state that is already stored (as onResume
 * and a tap move the switch there) changes nothing.
 */
class HomeTransitionListener(val fragment: AppLockHomeFragment) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        val layout = motionLayout ?: return
        val activated = currentId == layout.endState
        if (activated != PrefsStore.getBoolean2("activated", "NP") && fragment.isAdded) {
            fragment.updateLockState(activated)
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}

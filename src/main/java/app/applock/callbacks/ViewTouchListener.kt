package app.applock.callbacks

import android.view.MotionEvent
import android.view.View
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import com.ixrerex.solarcleaner.ui.applock.home.AppLockHomeFragment
import gestures.GestureHelper
import app.animation.PrefsStore

/**
 * Dispatches touches by kind. The return value decides whether the event is consumed.
 */
class ViewTouchListener(
    val target: Any?,
    val kind: Int
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                // Colour picker: consumes the touch
                event!!.action
                return true
            }
            1 -> {
                // Pattern tab: lets the touch through
                event!!.action
                return false
            }
            2 -> {
                return RecyclerViewFastScroller.a(target as RecyclerViewFastScroller, event)
            }
            3 -> {
                return GestureHelper.handleTouch(target as GestureHelper, view, event)
            }
            else -> {
                val fragment = target as AppLockHomeFragment
                // Time since the gesture began, in milliseconds.
                val pressDuration = event!!.eventTime - event.downTime
                // A short tap toggles the lock
                if (event.action == 1 && pressDuration < 200L) {
                    fragment.updateLockState(!PrefsStore.getBoolean("activated", "NP"))
                    // Reads the setting again after the update so the switch animates to the new
                    // state.
                    if (PrefsStore.getBoolean("activated", "NP")) {
                        val binding = fragment._binding!!
                        binding.lockSwitch.motionLayout.transitionToStart()
                    } else {
                        val binding = fragment._binding!!
                        binding.lockSwitch.motionLayout.transitionToEnd()
                    }
                }
                // Never consumes the event, so the view's own handling still runs.
                return false
            }
        }
    }
}

/*
 * Handles touches by kind. Kind 0 consumes every touch and kind 1 passes every touch on. Any other
 * kind treats a quick release as a tap on the app-lock home switch: it flips the stored activated
 * flag through updateLockState, then moves the swipe button to its end or start to match.
 */
package app.applock.callbacks

import android.view.MotionEvent
import android.view.View
import com.ixrerex.solarcleaner.ui.applock.home.AppLockHomeFragment
import app.animation.PrefsStore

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
            else -> {
                val fragment = target as AppLockHomeFragment
                val pressDuration = event!!.eventTime - event.downTime
                // A short tap toggles the lock
                if (event.action == 1 && pressDuration < 200L) {
                    fragment.updateLockState(!PrefsStore.getBoolean2("activated", "NP"))
                    // The flag is read again after updateLockState, so the animation follows
                    // whatever value was actually stored.
                    if (PrefsStore.getBoolean2("activated", "NP")) {
                        val binding = fragment.binding!!
                        binding.swipeButton.motionLayout.transitionToEnd()
                    } else {
                        val binding = fragment.binding!!
                        binding.swipeButton.motionLayout.transitionToStart()
                    }
                }
                return false
            }
        }
    }
}

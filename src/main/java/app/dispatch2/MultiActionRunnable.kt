/*
 * Runs one action picked by an integer code, casting the stored target to the class that branch
 * needs: 1 shows a delayed push, 4 reschedules reminders, 10 fills the home recommendation strip
 * and slides it in, and 26 runs a dialog's stored callback and then dismisses the dialog. Other
 * codes do nothing.
 */
package app.dispatch2

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.dialogs.PhotoInfoDialog
import app.notification.BaseNotificationHelper
import app.reminder.ReminderScheduler
import com.ixrerex.solarcleaner.notification.NotificationService
import com.ixrerex.solarcleaner.ui.home.HomeFragment
import homescreen.ResultCallback
import app.model.LockTarget

/**
 * The target must be the exact type that the chosen branch casts to. A mismatch throws
 * ClassCastException at run time, not at construction. The library kinds merged in here are cut.
 */
class MultiActionRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            1 -> {
                val fragment = target as BaseNotificationHelper
                fragment.showDelayedPush()
            }
            4 -> {
                val service = target as NotificationService
                try {
                    val context = service.applicationContext
                    // Failures are printed and swallowed, so a scheduling error never escapes run.
                    ReminderScheduler.scheduleAll(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            10 -> {
                val fragment = target as HomeFragment
                // Throws NullPointerException if the binding is null when this runs.
                val binding = fragment.binding!!
                binding.recommendationView.emptyView?.visibility = View.GONE
                val mainViewModel = fragment.mainViewModel
                // A null ad list counts as empty and null items are dropped. A picked item is cast
                // to LockTarget and passed to a ResultCallback on the fragment.
                binding.recommendationView.setRecommendations(
                    null,
                    mainViewModel.adItems.value.orEmpty().filterNotNull()
                ) { lockTarget -> ResultCallback(fragment, 0).invoke(lockTarget as LockTarget) }

                // Animate entrance
                binding.recommendationView.translationX =
                    binding.recommendationView.width.toFloat()
                // The view was just shifted right by its own width, so a 300 px wide view starts
                // at 300 and springs back to 0 with low stiffness and some bounce.
                val animation = SpringAnimation(
                    binding.recommendationView,
                    DynamicAnimation.TRANSLATION_X,
                    0f
                )
                val spring = SpringForce(0f)
                spring.setStiffness(SpringForce.STIFFNESS_LOW)
                spring.setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
                animation.setSpring(spring)
                animation.start()
            }
            26 -> {
                val d = target as PhotoInfoDialog
                d.viewModelFactory.invoke()
                d.dismiss()
            }
            else -> {}
        }
    }
}

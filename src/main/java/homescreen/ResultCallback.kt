/*
 * Callback that receives a LockTarget and asks the fragment's MainActivity to open that section;
 * both kind branches do the same thing. The cast throws if the fragment is detached or hosted by
 * another activity.
 */
package homescreen

import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.home.HomeFragment
import app.model.LockTarget

class ResultCallback(val fragment: HomeFragment, val kind: Int) : (LockTarget) -> Unit {
    override fun invoke(target: LockTarget) =
        when (kind) {
            0 -> {
                val activity = fragment.getActivity()
                (activity as MainActivity).navigateToSection(target)
                Unit
            }

            else -> {
                val activity = fragment.getActivity()
                (activity as MainActivity).navigateToSection(target)
                Unit
            }
        }
}

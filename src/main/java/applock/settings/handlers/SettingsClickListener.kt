/*
 * Runs one step per click on the app lock settings screen, chosen by the action code fixed at
 * construction. Code 1 starts the PIN activity, 2 starts the pattern activity, 0 pops the
 * navigation back stack, and any other code inverts the stored fingerprint flag.
 */
package applock.settings.handlers

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import app.animation.PrefsStore
import com.ixrerex.solarcleaner.ui.applock.activities.PatternActivity
import com.ixrerex.solarcleaner.ui.applock.activities.PinActivity
import com.ixrerex.solarcleaner.ui.applock.settings.AppLockSettingsFragment

class SettingsClickListener(
    private val fragment: AppLockSettingsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, PinActivity::class.java))
            }

            2 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, PatternActivity::class.java))
            }

            0 -> {
                fragment.findNavController().popBackStack()
            }

            else -> {
                // Toggles the fingerprint unlock setting
                if (PrefsStore.getBoolean2("fingerprint", "Lock")) {
                    // Each branch writes the flag before calling refreshSwitches, so the fragment
                    // redraws from the new stored value.
                    PrefsStore.putValue("fingerprint", "Lock", false)
                    fragment.refreshSwitches()
                } else {
                    PrefsStore.putValue("fingerprint", "Lock", true)
                    fragment.refreshSwitches()
                }
            }
        }
    }
}

package applock.setup.handlers

import android.content.DialogInterface
import android.content.Intent
import com.ixrerex.solarcleaner.ui.applock.activities.PatternActivity
import com.ixrerex.solarcleaner.ui.applock.activities.PinActivity
import com.ixrerex.solarcleaner.ui.applock.setup.AppLockSetUpFragment

/**
 * The type of target depends on action: action 0 expects AppLockSetUpFragment. A mismatch throws
 * ClassCastException.
 */
class SetUpDialogListener(
    private val target: Any,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                val fragment = target as AppLockSetUpFragment
                // which is the item index from the setup chooser: 0 is PIN and 1 is pattern. Other
                // indexes do nothing.
                if (which == 0) {
                    val activity = fragment.requireActivity()
                    activity.startActivity(Intent(activity, PinActivity::class.java))
                } else if (which == 1) {
                    val activity = fragment.requireActivity()
                    activity.startActivity(Intent(activity, PatternActivity::class.java))
                }
            }

            // Actions 2 and 3 belonged to a dialog of another app (left out of the build).
            else -> {}
        }

    }
}

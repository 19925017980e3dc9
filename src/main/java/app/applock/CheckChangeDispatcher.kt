/*
 * Reacts to a switch change in one of two ways chosen by kind. Kind 0 asks the app-lock list
 * fragment to confirm selecting or unselecting every app and hands the choice to
 * DialogClickListener. Any other kind ignores the new state and runs a MultiActionRunnable on the
 * dialog after a delay.
 */
package app.applock

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.widget.CompoundButton
import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment
import app.dialogs.PhotoInfoDialog
import app.dispatch2.MultiActionRunnable

/* Checked-change listeners selected by kind */
class CheckChangeDispatcher(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as AppLockAppListFragment
                if (isChecked) {
                    AlertDialog.Builder(fragment.context).apply {
                        setMessage("Select all apps?")
                        // DialogClickListener kind 1 locks every app, and kind 0 below clears the
                        // saved selection. Cancel leaves the switch in its new position.
                        setPositiveButton("OK", DialogClickListener(fragment, 1))
                        setNegativeButton("Cancel", null)
                        show()
                    }
                } else {
                    AlertDialog.Builder(fragment.context).apply {
                        setMessage("Unselect all apps?")
                        setPositiveButton("OK", DialogClickListener(fragment, 0))
                        setNegativeButton("Cancel", null)
                        show()
                    }
                }
            }
            else -> {
                val dialog = target as PhotoInfoDialog
                Handler(Looper.getMainLooper()).postDelayed(
                    MultiActionRunnable(dialog, 26),
                    500
                )
            }
        }
    }
}

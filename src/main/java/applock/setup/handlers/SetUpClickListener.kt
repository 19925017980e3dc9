/*
 * Handles clicks on the app lock setup screen, chosen by an action code fixed at construction.
 * Code 1 offers PIN or pattern through SetUpDialogListener. Codes 2 and 3 show an info dialog
 * whose callback, SetUpPermissionAction, opens usage-access or overlay settings. Code 0 goes back,
 * and any other code marks setup complete and opens the app list.
 */
package applock.setup.handlers

import android.app.AlertDialog
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import app.dialogs.PhotoInfoDialog
import app.model.CleanupType
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.applock.setup.AppLockSetUpFragment
import state.AppLockState

class SetUpClickListener(
    private val fragment: AppLockSetUpFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                val builder = AlertDialog.Builder(fragment.context)
                builder.setTitle(fragment.getString(R.string.choose_pass_type))
                val animals =
                    arrayOf<CharSequence?>(fragment.getString(R.string.pin), fragment.getString(R.string.pattern))
                // Item order matters: SetUpDialogListener maps index 0 to PIN and index 1 to
                // pattern.
                builder.setItems(animals, SetUpDialogListener(fragment, 0))
                builder.show()
            }

            2 -> {
                // The codes differ here: click code 2 passes permission code 1, which means usage
                // access.
                PhotoInfoDialog(CleanupType.USAGE, SetUpPermissionAction(fragment, 1))
                    .show(fragment.childFragmentManager, "TAG")
            }

            3 -> {
                PhotoInfoDialog(CleanupType.OVERLAY, SetUpPermissionAction(fragment, 0))
                    .show(fragment.childFragmentManager, "TAG")
            }

            0 -> {
                // Go back to the setup screen if it is the previous entry, otherwise open the dashboard
                val previous = fragment.findNavController().previousBackStackEntry
                // Control reaches the dashboard when there is no previous entry, when that entry
                // is another destination, or when popBackStack returns false.
                if (previous != null && previous.destination.id == R.id.setupFragment) {
                    if (fragment.findNavController().popBackStack()) return
                }
                (fragment.activity as MainActivity).openDashboard()
            }

            else -> {
                AppLockState.setSetUpComplete(true)
                fragment.findNavController().navigate(R.id.appListFragment)
            }
        }
    }
}

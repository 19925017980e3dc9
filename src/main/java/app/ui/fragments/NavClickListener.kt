/*
 * Handles clicks on the app lock home screen: action 0 goes back, 1 opens the permission screen,
 * and any other value opens the app picker.
 */
package app.ui.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.applock.home.AppLockHomeFragment

class NavClickListener(val fragment: AppLockHomeFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val previousEntry = fragment.findNavController().previousBackStackEntry
                // Returns only when the previous destination is the permission screen and the pop
                // succeeds. In every other case it falls through to the dashboard, so coming from
                // any other screen never pops back.
                if (previousEntry != null && previousEntry.destination != null && previousEntry.destination!!.id == R.id.appLockPermissionFragment && fragment.findNavController().popBackStack()) {
                    return
                }
                (fragment.activity as MainActivity?)!!.openDashboard()
            }
            1 -> fragment.findNavController().navigate(R.id.action_global_appLockPermissionFragment)
            else -> fragment.findNavController().navigate(R.id.action_global_appLockPickerFragment)
        }
    }
}

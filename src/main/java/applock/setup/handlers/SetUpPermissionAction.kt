/*
 * Runs the permission step picked by an action code when the info dialog invokes it. Code 1 opens
 * the system usage-access settings screen. Any other code tries openPermissionSettings first.
 */
package applock.setup.handlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import com.ixrerex.solarcleaner.R
import app.util.openPermissionSettings
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.applock.setup.AppLockSetUpFragment

class SetUpPermissionAction(
    private val fragment: AppLockSetUpFragment,
    private  val action: Int
) : () -> Any {

    override fun invoke(): Any {
       when (action) {
            // The cast throws if the fragment has no activity or its host is not a MainActivity.
            1 -> {
                (fragment.activity as MainActivity).startActivity(
                    Intent(
                        Settings.ACTION_USAGE_ACCESS_SETTINGS
                    )
                )

            }

            else -> {
                try {
                    openPermissionSettings(fragment.requireContext())
                } catch (e: ActivityNotFoundException) {
                    // If no activity handles that intent, a hint toast is shown and the generic
                    // overlay-permission screen is opened instead.
                    Toast.makeText(fragment.context, fragment.getString(R.string.open_settings_hint), Toast.LENGTH_LONG).show()
                    fragment.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                }
            }
       }
       // The function must return a value, so Unit is returned.
       return Unit
    }
}

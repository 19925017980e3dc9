/*
 * Records which section the activity should open next and asks for the access that section needs.
 * Mode 0 picks MEMORY and opens the usage-access settings screen. Mode 1 picks DUPLICATE_PHOTO and
 * any other mode picks JUNK, and both of these request storage permission.
 */
package ads.listeners

import android.content.Intent
import app.model.LockTarget
import com.ixrerex.solarcleaner.ui.MainActivity

class ScanModeAction(
    val activity: MainActivity,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // pendingSection is set before the settings screen or permission request starts.
                activity.pendingSection = LockTarget.MEMORY
                activity.startActivity(Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS))
            }
            1 -> {
                activity.pendingSection = LockTarget.DUPLICATE_PHOTO
                activity.requestStoragePermission()
            }
            else -> {
                activity.pendingSection = LockTarget.JUNK
                activity.requestStoragePermission()
            }
        }
    }
}

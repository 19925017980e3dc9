package listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.ixrerex.solarcleaner.ui.applications.details.AppsMonitoringDetailsFragment

/**
 * The app details screen's buttons, by kind: 0 (activity) opens the usage-access settings the
 * usage figures come from, 1 (permissions) and 2 (storage) open the app's page in the system
 * settings, where its permissions are changed and its data and cache cleared.
 */
class ViewClickListener(val fragment: AppsMonitoringDetailsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = when (kind) {
            0 -> Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + fragment.packageName))
        }
        fragment.startActivity(intent)
    }
}

package monitor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.ixrerex.solarcleaner.ui.applications.App

/**
 * Acts on a monitored app where Android lets only the user act: its data and its permissions are
 * cleared or changed on the app's page in the system settings.
 */
class MonitorHelper(val context: Context) {
    fun clearApp(app: App) = openAppSettings(app)

    fun configurePermission(app: App, permission: String) = openAppSettings(app)

    private fun openAppSettings(app: App) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

package app.autostart

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import protection.AutostartManager

/**
 * "Go to settings" of the Protected Apps dialog (kind 0): collects the vendor autostart screens
 * this device has into the manager's list and opens the first of them.
 */
class AutostartClickListener(
    val kind: Int,
    val manager: AutostartManager,
    val context: Context
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        for (intent in AutoStartIntents.autoStartIntents) {
            if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                manager.protectedApps.add(intent)
            }
        }
        val screen = manager.protectedApps.firstOrNull() ?: return
        try {
            context.startActivity(Intent(screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

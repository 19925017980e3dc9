package app.applock.callbacks

import android.content.Context
import android.util.Log
import app.sensor.NotificationState
import com.ixrerex.solarcleaner.notification.NotificationService

// Shared callback whose behaviour depends on [kind]; [target] holds the state for that kind. The
// library kinds that were merged in here stand apart in MultiCallbackLibraryKinds.kt.
class MultiCallback {
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null

    constructor(value: Any?, type: Int) {
        kind = type
        target = value
    }

    constructor(context: Context, type: Int) {
        kind = type
        target = context
    }

    fun putNotificationCount(key: String, count: Int, source: Any?) {
        val svc = target as NotificationService
        val isTemp = key.contains("\$\$\$")
        val cleanKey = key.replace("\$\$\$", "")
        svc.entries[cleanKey] = count
    }

    /** Runs a root-shell request (the root delete of kind 1); without root it fails and is logged. */
    fun scheduleLoad(request: NotificationState) {
        try {
            ProcessBuilder("su", "-c", request.commands.joinToString("\n")).redirectErrorStream(true).start().waitFor()
        } catch (e: Exception) {
            Log.w("MultiCallback", "root command failed: $e")
        }
    }
}

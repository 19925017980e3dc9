package app.applock.callbacks

import android.content.Context
import android.util.Log
import android.view.View
import app.graphics.PaintCache
import com.github.saran2020.dragrating.DragRatingView
import com.ixrerex.solarcleaner.notification.NotificationService
import command.CommandOutputBase

// Shared callback whose behaviour depends on [kind]; [target] holds the state for that kind. The
// library kinds that were merged in here stand apart in MultiCallbackLibraryKinds.kt.
class MultiCallback : DragRatingView.RatingChangeCallback {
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

    /** Kind 22 (the rate dialog): a chosen rating enables the submit button at full opacity. */
    override fun onRatingChange(previousRating: Float, newRating: Float) {
        val submit = target as View
        submit.isEnabled = newRating > 0f
        submit.alpha = if (newRating > 0f) 1.0f else 0.4f
    }

    /** Runs a root-shell request (the root delete of kind 1); without root it fails and is logged. */
    fun scheduleLoad(request: CommandOutputBase) {
        try {
            val shell = PaintCache.getShell(true)
            shell.add(request)
            PaintCache.waitFor(shell, request)
        } catch (e: Exception) {
            Log.w("MultiCallback", "root command failed: $e")
        }
    }
}

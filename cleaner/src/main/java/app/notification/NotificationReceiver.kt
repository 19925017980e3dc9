package app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A runtime receiver that hands every broadcast to its target. */
open class NotificationReceiver : BroadcastReceiver() {
    var target: ((Intent) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        target?.invoke(intent)
    }
}

package app.notification

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.payload.NotificationPayload

/**
 * Base of the reminder service: it owns the notification helper (made in onCreate, before the
 * service registers its receivers) and the push that waits for its delay.
 */
abstract class CleanerServiceBase : Service() {
    var helper: ServiceHelper? = null
    var delayedPayload: NotificationPayload? = null

    override fun onCreate() {
        super.onCreate()
        helper = ServiceHelper(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

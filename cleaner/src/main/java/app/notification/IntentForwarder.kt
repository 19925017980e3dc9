package app.notification

import android.content.Intent

/**
 * Hands a broadcast to the helper: index 0 for screen and push events, 1 for package events; both
 * go through BaseNotificationHelper.onReceiveBroadcast, which tells them apart by action.
 */
class IntentForwarder(val helper: BaseNotificationHelper, val index: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) = BaseNotificationHelper.onReceiveBroadcast(helper, intent)
}

/*
 * Builds the high-importance "app_lock" notification channel for the protector; it needs API 26
 * and leaves registering the channel to the caller.
 */
package protector

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The "app_lock" channel of the protector's ongoing notification. */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {
    const val APP_LOCK = "app_lock"

    @JvmStatic
    fun create(name: String): NotificationChannel =
        NotificationChannel(APP_LOCK, name, NotificationManager.IMPORTANCE_HIGH)
}

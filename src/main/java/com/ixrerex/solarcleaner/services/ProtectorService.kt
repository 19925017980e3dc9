/*
 * Keeps an app-lock service in the foreground with an ongoing notification and runs a single
 * ProtectorRunnable on a background thread. Each start command posts the foreground notification
 * again, but only the first one creates the thread. That thread gets shared Ref holders for
 * package names and two flags. On destroy the service stores false under "activated" in PrefsStore
 * and leaves the foreground state.
 */
package com.ixrerex.solarcleaner.services

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ui.actions.DeferredAction
import app.notification.ForegroundCompat
import com.ixrerex.solarcleaner.R
import kotlin.jvm.internal.Ref
import app.animation.PrefsStore
import protector.NotificationChannels
import protector.ProtectorRunnable

class ProtectorService : Service() {
    /**
     * Null until the first start command and non-null after it for the life of this instance,
     * which is what blocks a second thread.
     */
    private var worker: Thread? = null

    private var isForeground = false
    /**
     * Nothing is built until value is first read.
     */
    val lazyHelper = lazy(DeferredAction(this, 1))

    companion object {
        const val flags = 0
    }

    /**
     * With true it builds the notification on the "app_lock" channel id, creates a channel on
     * Android 8 and later, and enters the foreground. With false it only clears the flag and stops
     * the foreground state, removing the notification.
     */
    private fun setForegroundState(isForeground: Boolean) {
        if (isForeground) {
            val notification = NotificationCompat.Builder(this, "app_lock")
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle(getString(R.string.app_lock_title))
                .setContentText(getString(R.string.app_lock_title_hint))
                .setColor(ContextCompat.getColor(this, R.color.acent))
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannels.create(getString(R.string.app_lock_title))
                notificationChannel.description = getString(R.string.p_one_subtitle)

                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // Android 10 and later go through ForegroundCompat. Older releases call
            // startForeground with notification id 3344.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundCompat.startForegroundCompat(
                    this,
                    notification.build()
                )
            } else {
                @Suppress("DEPRECATION")
                startForeground(3344, notification.build())

            }
            this.isForeground = isForeground
        } else {
            this.isForeground = isForeground
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
    }

    override fun onDestroy() {
        PrefsStore.putValue("activated", "NP", false)
        setForegroundState(false)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        setForegroundState(true)
        // Guards against a second thread when START_STICKY restarts or repeated startService calls
        // run this method again.
        if (worker == null) {
            // The three string holders start empty. They are passed, together with both flag
            // objects, into ProtectorRunnable, so the thread shares these exact instances.
            val currentPackage = Ref.ObjectRef<String>()
            currentPackage.element = ""
            val previousPackage = Ref.ObjectRef<String>()
            previousPackage.element = ""
            val lockFlag = Ref.BooleanRef()
            val lastPackage = Ref.ObjectRef<String>()
            lastPackage.element = ""
            val unlockFlag = Ref.BooleanRef()
            Log.w("TAG", "initProtector: START ")
            worker = Thread(
                ProtectorRunnable(this, lockFlag, lastPackage, unlockFlag, previousPackage, currentPackage)
            )
            worker?.start()
        }

        return START_STICKY
    }

    override fun onBind(arg0: Intent): IBinder? {
        return null
    }
}

/*
 * Runs NotificationService and its helpers under Robolectric, with app.notification instrumented
 * so its clock follows the main looper. Before each test, androidx startup's provider is created
 * so WorkManager exists, the system clock is set to wall time and POST_NOTIFICATIONS is granted.
 * Tests start the service, send broadcasts and move the looper by hours with idle() to reach due
 * times. The order matters: the service is started first, then the broadcast is sent, then the
 * looper is idled so the receivers run.
 */
package com.ixrerex.solarcleaner.notify

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import androidx.navigation.Navigation
import androidx.startup.InitializationProvider
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.notification.ServiceHelper
import app.payload.NotificationPayload
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.notification.NotificationService
import com.ixrerex.solarcleaner.notification.RestartServiceWorker
import com.ixrerex.solarcleaner.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.UUID

/** The reminder service, its pushes and removed-app notice, their taps, boot start and restart work (job C11). */
@RunWith(RobolectricTestRunner::class)
// app.notification reads the device clock, which the looper moves once the package is instrumented.
@Config(instrumentedPackages = ["app.notification"])
class NotificationJobsTest {
    /**
     * Getters, so each use reads the current application and all notifications posted so far.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun device() {
        // Android creates the manifest's providers (WorkManager's initializer) as the process starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixrerex.solarcleaner.androidx-startup")
        // Aligns the clock the service reads with System.currentTimeMillis, which the tests use to
        // check due times.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Granted so that posting a notification is not refused for want of the notification
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * One call moves the looper clock by the whole span and runs every task due within it, so
     * idle(4 * 3600) moves four hours.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * After create, calls onStartCommand with no flags and start id 1.
     */
    private fun startService(): ServiceController<NotificationService> =
        Robolectric.buildService(NotificationService::class.java).create().also { it.startCommand(0, 1) }

    private fun removed(pkg: String, replacing: Boolean = false) {
        // EXTRA_REPLACING set to true marks the removal as part of an update.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$pkg")).putExtra(Intent.EXTRA_REPLACING, replacing))
        idle(1)
    }

    @Test
    fun serviceIsStickyStoresOnePushAndSchedulesTheRemindersAndTheRestartWork() {
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // Even when called directly with a null intent, the service asks to be restarted.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1))
        val due = app.getSharedPreferences("settings", Context.MODE_PRIVATE).getLong("NOTIFICATION_DELAY", 0L)
        // The stored due time is now plus 4 × 3,600,000 = 14,400,000 ms, with up to one minute of
        // difference allowed.
        assertEquals(4 * 3600_000.0, (due - System.currentTimeMillis()).toDouble(), 60_000.0)
        assertNotNull(service.delayedPayload)
        assertEquals(0, notifications.size)

        idle(5)
        // Five idle seconds let the unique restart work, named "work_" plus the package, be
        // enqueued; it must be the only work of that name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("work_" + app.packageName).get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
        // The alarm fires at the due time stored in settings.
        assertEquals(due, shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.triggerAtTime)
    }

    @Test
    fun thePushShowsOnItsBroadcastOnceDueAndOnlyWhileTheScreenIsOn() {
        val service = startService()
        // A push broadcast before the due time posts nothing.
        app.sendBroadcast(Intent("BIG.PUSH.SSS"))
        idle(1)
        assertEquals("not due yet", 0, notifications.size)

        // After four hours the push is due, and the next push broadcast posts it.
        idle(4 * 3600)
        app.sendBroadcast(Intent("CUSTOM.PUSH.SSS"))
        idle(1)
        val push = notifications.single()
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(push.channelId))
        assertEquals(MainActivity::class.java.name, shadowOf(push.contentIntent).savedIntent.component!!.className)

        // The next start stores the next push; with the screen off when it is due, it waits for the screen.
        service.startCommand(0, 2)
        idle(4 * 3600)
        // While the screen is off, the due push is held and the count stays 1 until
        // ACTION_USER_PRESENT arrives.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        app.sendBroadcast(Intent("SMALL.PUSH.SSS"))
        idle(1)
        assertEquals(1, notifications.size)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        app.sendBroadcast(Intent("OVERLAY.PUSH.SSS"))
        idle(3)
        assertEquals(2, notifications.size)
    }

    @Test
    fun anUninstallPostsTheRemovedNoticeAtMostOncePerFourHours() {
        startService()
        // An update removes the old version first: no notice for that.
        removed("com.example.game", replacing = true)
        assertEquals(0, notifications.size)
        removed("com.example.game")
        // A second uninstall right after the first posts no new notice.
        removed("com.example.chat")
        assertEquals(1, notifications.size)
        // Inflates the notice's remote view to read its title, which names the first removed
        // package.
        val shown = notifications.single().contentView.apply(app, null)
        assertEquals(app.getString(R.string.removed, "com.example.game"),
            shown.findViewById<android.widget.TextView>(R.id.f_title)!!.text.toString())

        // 4 × 3600 + 1 = 14,401 seconds, one second past the four-hour window, so the next
        // uninstall posts again.
        idle(4 * 3600 + 1)
        removed("com.example.chat")
        assertEquals(2, notifications.size)
    }

    @Test
    fun aTapOpensMainActivityOnTheNotificationsSection() {
        val service = startService().get()
        // Posts a notification whose tap intent targets MainActivity with the action APP_LOCK.
        ServiceHelper(service).showNotification(
            NotificationPayload("", "", Intent(service, MainActivity::class.java).setAction("APP_LOCK"),
                R.layout.notification_small, R.layout.notification_big), true)
        // savedIntent is the Intent wrapped by the PendingIntent; starting MainActivity with it
        // must open the app-lock screen.
        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        app.getSharedPreferences("alpha_settings", Context.MODE_PRIVATE).edit().putBoolean("ALPHA_FIRST_START_APP", false).apply()
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        // Thirty one-second steps let start-up and the navigation asked for by the action finish.
        repeat(30) { idle(1) }
        assertEquals(R.id.appLockFragment, Navigation.findNavController(activity, R.id.nav_host).currentDestination!!.id)
    }

    @Test
    fun bootAndTheRestartWorkStartTheService() {
        // The boot broadcast makes a receiver start NotificationService.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle(1)
        assertEquals(NotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The worker uses only its context; WorkManager's own executors are left out.
        val params = WorkerParameters::class.java.constructors.single().newInstance(UUID.randomUUID(), Data.EMPTY,
            emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null) as WorkerParameters
        // The boot start was already taken from the queue above, so this read sees the start made
        // by the worker.
        RestartServiceWorker(app, params).doWork()
        assertEquals(NotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}

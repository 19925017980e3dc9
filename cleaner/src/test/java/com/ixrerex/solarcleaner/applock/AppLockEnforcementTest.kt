/*
 * Tests ProtectorService and LockScreen directly, without MainActivity. The first test starts the
 * service, fakes foreground changes by posting usage events, and drains the lock screens the
 * service started; the second builds LockScreen alone and presses its keypad under different
 * settings. State is written through PrefsStore before a component is built or an event is posted,
 * because the service and screen read it only when they act. resumed() sleeps in real time after
 * each event so the service's background worker has seen it before the next check.
 */
package com.ixrerex.solarcleaner.applock

import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Vibrator
import android.view.View
import android.widget.Button
import app.animation.PrefsStore
import com.ixrerex.solarcleaner.App
import com.ixrerex.solarcleaner.services.ProtectorService
import com.ixrerex.solarcleaner.ui.applock.activities.LockScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowUsageStatsManager

/**
 * Enforcement: ProtectorService in the foreground with its "app_lock" notification, its worker
 * bringing up LockScreen once per visit of a locked app, and the lock screen's settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppLockEnforcementTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun resumed(pkg: String) {
        val usageStats = app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        shadowOf(usageStats).addEvent(
            ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build()
        )
        // A real-time wait, since the worker runs on its own thread and the looper idles do not
        // advance it.
        Thread.sleep(1200)
    }

    private fun lockScreensStarted(service: ProtectorService): List<String?> {
        val started = ArrayList<String?>()
        // Collects the package extra of each queued start until the queue is empty; the elvis
        // return ends the loop, so two starts for the bank give two entries.
        while (true) started.add((shadowOf(service).nextStartedActivity ?: return started).getStringExtra(LockScreen.EXTRA_PACKAGE))
    }

    @Test
    fun serviceWatchesInTheForegroundUntilProtectionIsOff() {
        // Bank locked, chat stored as unlocked, and the activation flag set before the service
        // starts.
        PrefsStore.putValue("com.example.bank", "Apps", true)
        PrefsStore.putValue("com.example.chat", "Apps", false)
        PrefsStore.putValue("activated", "NP", true)
        // create() then startCommand with flags 0 and start id 1, which is when the service goes
        // to the foreground.
        val controller = Robolectric.buildService(ProtectorService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        assertEquals(3344, shadowOf(service).lastForegroundNotificationId)
        assertEquals("app_lock", shadowOf(service).lastForegroundNotification.channelId)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, service.foregroundServiceType)
        assertTrue(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("app_lock") != null)

        // Chat comes to the front first and starts nothing; only the bank's visit yields a lock
        // screen.
        resumed("com.example.chat")
        resumed("com.example.bank")
        assertEquals(listOf("com.example.bank"), lockScreensStarted(service))
        // From the lock screen (this app) back to the app without the code: asked again.
        resumed(app.packageName)
        resumed("com.example.bank")
        assertEquals(listOf("com.example.bank"), lockScreensStarted(service))
        // The right code, then the unlocked app: not asked again.
        PrefsStore.putValue("pin", "Lock", "2580")
        val screen = lockScreen()
        "2580".forEach { key(screen, it.toString()).performClick() }
        // Enter after the right digits unlocks the bank for the visit that follows.
        key(screen, "Enter").performClick()
        resumed(app.packageName)
        resumed("com.example.bank")
        assertEquals(emptyList<String>(), lockScreensStarted(service))
        // It left the front for another app: asked again when it comes back.
        resumed("com.example.chat")
        resumed("com.example.bank")
        assertEquals(listOf("com.example.bank"), lockScreensStarted(service))

        // Destroying the service clears the activation flag and takes it out of the foreground.
        controller.destroy()
        assertFalse(PrefsStore.getBoolean2("activated", "NP"))
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    private fun lockScreen(): LockScreen {
        // Every screen built here guards the bank package.
        val intent = Intent(app, LockScreen::class.java).putExtra(LockScreen.EXTRA_PACKAGE, "com.example.bank")
        return Robolectric.buildActivity(LockScreen::class.java, intent).setup().get()
    }

    /**
     * Finds the keypad button whose text equals the label, such as a digit or "Enter"; first()
     * throws if none matches.
     */
    private fun key(screen: LockScreen, label: String): Button = listOf(
        screen.binding.button1, screen.binding.button2, screen.binding.button3, screen.binding.button4,
        screen.binding.button5, screen.binding.button6, screen.binding.button7, screen.binding.button8,
        screen.binding.button9, screen.binding.button10, screen.binding.button11, screen.binding.button12
    ).first { it.text.toString() == label }

    @Test
    fun quickUnlockAndHapticsFollowTheSettingsAndUnlockReturnsToTheApp() {
        // Registers a launcher activity for the bank, so that unlocking has an activity to return
        // to.
        val launcher = ComponentName("com.example.bank", "com.example.bank.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        PrefsStore.putValue("type", "Lock", "pin")
        PrefsStore.putValue("pin", "Lock", "2580")
        PrefsStore.putValue("fingerprint", "Lock", true)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))

        // Without the settings: no vibration, and the right PIN waits for Enter.
        var screen = lockScreen()
        // With only type, PIN and fingerprint stored, imageView2 stays hidden.
        assertEquals(View.GONE, screen.binding.imageView2.visibility)
        "2580".forEach { key(screen, it.toString()).performClick() }
        assertFalse(vibrator.isVibrating)
        assertFalse(screen.isFinishing)
        key(screen, "Enter").performClick()
        assertTrue(screen.isFinishing)
        assertEquals(launcher, shadowOf(screen).nextStartedActivity.component)

        // With both settings on, each key vibrates and the fourth right digit unlocks at once:
        // "258" then "0" finishes without Enter.
        PrefsStore.putValue("quickUnlock", "Setting", true)
        PrefsStore.putValue("clickHaptic", "Setting", true)
        screen = lockScreen()
        "258".forEach { key(screen, it.toString()).performClick() }
        assertTrue(vibrator.isVibrating)
        assertFalse(screen.isFinishing)
        key(screen, "0").performClick()
        assertTrue(screen.isFinishing)
        assertEquals(launcher, shadowOf(screen).nextStartedActivity.component)
    }
}

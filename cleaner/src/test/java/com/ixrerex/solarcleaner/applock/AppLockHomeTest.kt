/*
 * Drives the app-lock home screen inside a Robolectric MainActivity with real MotionEvents. It
 * then checks three things: the stored activated flag, the ProtectorService start and stop
 * requests recorded by the shadow application, and the title text or navigation destination that
 * follows. Every test starts from openAppLockHome, which clears the first-start flag, builds the
 * activity with an APP_LOCK intent and runs the paused main looper for 30 seconds. After that, the
 * tap and touch helpers feed events to the switch, and frames draws it so its animation advances
 * before the assertions read PrefsStore and the nav controller.
 */
package com.ixrerex.solarcleaner.applock

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import app.animation.PrefsStore
import com.ixrerex.solarcleaner.App
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.services.ProtectorService
import com.ixrerex.solarcleaner.ui.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * App-lock home: the swipe switch turns protection on and off (ProtectorService started and
 * stopped), the checklist entry opens the set-up screen and the lock type opens the settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp-xxhdpi")
class AppLockHomeTest {
    /**
     * Built anew in openAppLockHome for each test, since JUnit makes a fresh instance of the class
     * for every test method.
     */
    private lateinit var main: MainActivity

    @Before
    fun openAppLockHome() {
        // Written before buildActivity so that MainActivity's start-up already reads
        // ALPHA_FIRST_START_APP as false.
        RuntimeEnvironment.getApplication().getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)
            .edit().putBoolean("ALPHA_FIRST_START_APP", false).apply()
        main = Robolectric.buildActivity(MainActivity::class.java, Intent("APP_LOCK")).setup().get()
        // Thirty one-second steps let delayed posts such as timers and navigation run before any
        // test touches the screen.
        idle(30)
    }

    private fun idle(seconds: Long) {
        // One-second steps mean work posted with a short delay during one step still runs in a
        // later step; a count of 0 advances nothing.
        for (i in 0 until seconds) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The !! throws if the nav_host controller has no current destination.
     */
    private fun screen() = Navigation.findNavController(main, R.id.nav_host).currentDestination!!.id

    private fun touch(view: View, action: Int, downTime: Long, eventTime: Long, x: Float) {
        // Single pointer at x and the view's vertical middle; downTime must match across one
        // gesture so the view treats DOWN, MOVE and UP as one touch.
        val event = MotionEvent.obtain(downTime, eventTime, action, x, view.height / 2f, 0)
        // Sent through dispatchTouchEvent, so touch listeners as well as onTouchEvent see it;
        // recycle then returns the event to the pool.
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** The host draws no frames by itself: draw the switch as a screen would, so its animation runs. */
    private fun frames(view: View) {
        // The bitmap takes the view's laid-out size; createBitmap throws if either side is 0.
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        // Thirty steps of 20 ms give 600 ms of animation time, with a draw after each step.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            view.draw(canvas)
        }
    }

    private fun tap(view: View) {
        val down = SystemClock.uptimeMillis()
        // A tap is a DOWN and an UP at x = 40 with the same downTime, 50 ms apart.
        touch(view, MotionEvent.ACTION_DOWN, down, down, 40f)
        touch(view, MotionEvent.ACTION_UP, down, down + 50, 40f)
        frames(view)
    }

    /**
     * The knob image's parent is used, so touches land on the container the knob slides across.
     */
    private val switch get() = main.requireViewById<View>(R.id.swipe_start_image).parent as View

    @Test
    fun tappingTheSwitchTurnsProtectionOnAndOff() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The lock type is stored before the tap; it is what makes the title read "Pin" once
        // protection is on.
        PrefsStore.putValue("type", "Lock", "pin")
        tap(switch)
        assertTrue(PrefsStore.getBoolean2("activated", "NP"))
        assertEquals(ProtectorService::class.java.name, app.nextStartedService.component!!.className)
        assertEquals("Pin", main.requireViewById<TextView>(R.id.title_view).text.toString())

        // The second tap reverses the first: activated goes false, a stop of ProtectorService is
        // recorded and the title falls back to "None".
        tap(switch)
        assertFalse(PrefsStore.getBoolean2("activated", "NP"))
        assertEquals(ProtectorService::class.java.name, app.nextStoppedService.component!!.className)
        assertEquals("None", main.requireViewById<TextView>(R.id.title_view).text.toString())
    }

    @Test
    fun swipingTheKnobToTheEndTurnsProtectionOn() {
        val view = switch
        val down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, down, down, 40f)
        // Each of the ten steps draws frames, then moves to 40 + step × width / 10; for a width of
        // 1000 that is 140, 240 … 1040, ending past the right edge.
        for (step in 1..10) {
            frames(view)
            touch(view, MotionEvent.ACTION_MOVE, down, SystemClock.uptimeMillis(), 40f + step * view.width / 10f)
        }
        touch(view, MotionEvent.ACTION_UP, down, SystemClock.uptimeMillis(), view.width.toFloat())
        frames(view)
        assertTrue(PrefsStore.getBoolean2("activated", "NP"))
        assertEquals(ProtectorService::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)
    }

    @Test
    fun checklistEntryAndLockTypeLeadOn() {
        val checklist = main.requireViewById<View>(R.id.top_frame)
        // Checks that the entry was laid out with a size, so the click below reaches a real view.
        assertTrue(checklist.width > 0 && checklist.height > 0)
        checklist.performClick()
        idle(1)
        assertEquals(R.id.setupFragment, screen())

        // Back returns to app-lock home before the title is clicked.
        main.onBackPressedDispatcher.onBackPressed()
        idle(1)
        main.requireViewById<View>(R.id.title_view).performClick()
        idle(1)
        assertEquals(R.id.autoActionsFragment, screen())
    }
}

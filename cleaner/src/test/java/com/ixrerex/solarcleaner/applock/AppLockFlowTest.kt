/*
 * Tests the PIN and pattern set-up screens and the lock screen's checks against what they stored.
 * draw() gives a PatternLockView a down event on the first dot, a move on each later dot and an up
 * on the last, so a pattern arrives as a finger would enter it. Set-up results are read back with
 * PrefsStore.getLockString, while the lock screen tests write the type and secret with
 * PrefsStore.putValue before building LockScreen, so the screen checks against those values.
 */
package com.ixrerex.solarcleaner.applock

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.animation.PrefsStore
import com.andrognito.patternlockview.PatternLockView
import com.ixrerex.solarcleaner.App
import com.ixrerex.solarcleaner.ui.applock.activities.LockScreen
import com.ixrerex.solarcleaner.ui.applock.activities.PatternActivity
import com.ixrerex.solarcleaner.ui.applock.activities.PinActivity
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
import org.robolectric.shadows.ShadowToast

/**
 * The app lock's PIN and pattern are set on their screens and stored in the "Lock" file; the lock
 * screen takes the right pattern and rejects a wrong one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppLockFlowTest {
    // A 3 x 3 grid of 300 px: the dot in row r, column c sits at (50 + 100 c, 50 + 100 r).
    private val lShape = listOf(0 to 0, 1 to 0, 2 to 0, 2 to 1)

    private fun draw(view: PatternLockView, dots: List<Pair<Int, Int>>) {
        // Laying the view out at 300 by 300 puts the dots where the grid comment says; unlaid out,
        // the view has no size for the touches to hit.
        view.layout(0, 0, 300, 300)
        dots.forEachIndexed { index, (row, column) ->
            val action = if (index == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            val now = SystemClock.uptimeMillis()
            // Column gives x and row gives y: the dot at row 2, column 1 is touched at (150, 250).
            val event = MotionEvent.obtain(now, now, action, 50f + 100 * column, 50f + 100 * row, 0)
            view.onTouchEvent(event)
            event.recycle()
        }
        val now = SystemClock.uptimeMillis()
        val (row, column) = dots.last()
        // The up on the last dot ends the gesture, which is when the view reports the finished
        // pattern.
        val up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50f + 100 * column, 50f + 100 * row, 0)
        view.onTouchEvent(up)
        up.recycle()
    }

    @Test
    fun pinIsSavedWhenBothEntriesMatch() {
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        // The first field takes the PIN and the second its confirmation; submit stays hidden until
        // both agree.
        activity.binding.nameInput.setText("1234")
        assertEquals(View.GONE, activity.binding.submitButton.visibility)
        activity.binding.emailInput.setText("1234")
        assertEquals(View.VISIBLE, activity.binding.submitButton.visibility)
        // Submitting stores type "pin" and the digits, then finishes.
        activity.ok(activity.binding.submitButton)
        assertEquals("pin", PrefsStore.getLockString("type"))
        assertEquals("1234", PrefsStore.getLockString("pin"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pinNeedsFourToTwelveDigitsEnteredTwiceAlike() {
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        // Sets both fields and reports whether submit became visible.
        fun submitShownFor(pin: String, confirm: String): Boolean {
            activity.binding.nameInput.setText(pin)
            activity.binding.emailInput.setText(confirm)
            return activity.binding.submitButton.visibility == View.VISIBLE
        }
        // Three digits are too few, a mismatch fails, and thirteen digits are too many, while
        // twelve matching digits pass.
        assertFalse(submitShownFor("123", "123"))
        assertFalse(submitShownFor("1234", "1243"))
        assertFalse(submitShownFor("1234567890123", "1234567890123"))
        assertTrue(submitShownFor("123456789012", "123456789012"))
    }

    @Test
    fun aPatternOfOneDotIsNotTaken() {
        val activity = Robolectric.buildActivity(PatternActivity::class.java).setup().get()
        // A single centre dot gives no action button, and the title changes to the string with
        // that resource id.
        draw(activity.binding.patternLockView, listOf(1 to 1))
        assertEquals(View.GONE, activity.binding.actionButton.visibility)
        assertEquals(activity.getString(2132017590), activity.binding.patternTitle.text.toString())
    }

    @Test
    fun patternIsSavedAfterTheSameDrawingTwice() {
        val activity = Robolectric.buildActivity(PatternActivity::class.java).setup().get()
        val binding = activity.binding
        draw(binding.patternLockView, lShape)
        // The first valid drawing offers Next.
        assertEquals("Next", binding.actionButton.text.toString())
        assertEquals(View.VISIBLE, binding.actionButton.visibility)
        activity.ok(binding.actionButton)
        // After Next the screen is on its second step, awaiting the same pattern.
        assertEquals(2, activity.step)

        // A different drawing on step two sends it back to step one and sets another title string.
        draw(binding.patternLockView, listOf(0 to 0, 0 to 1))
        assertEquals(1, activity.step)
        assertEquals(activity.getString(2132017589), binding.patternTitle.text.toString())

        // Drawn again, Next, then the same drawing a second time offers OK, which saves.
        draw(binding.patternLockView, lShape)
        activity.ok(binding.actionButton)
        draw(binding.patternLockView, lShape)
        assertEquals("OK", binding.actionButton.text.toString())
        activity.ok(binding.actionButton)
        assertEquals("pattern", PrefsStore.getLockString("type"))
        // Dots are numbered 1 to 9 row by row, so rows 0, 1 and 2 of column 0 give 1, 4 and 7, and
        // row 2, column 1 gives 8.
        assertEquals("1478", PrefsStore.getLockString("pattern"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lockScreenTakesTheRightPatternOnly() {
        PrefsStore.putValue("type", "Lock", "pattern")
        PrefsStore.putValue("pattern", "Lock", "1478")
        val intent = Intent(RuntimeEnvironment.getApplication(), LockScreen::class.java)
            .putExtra(LockScreen.EXTRA_PACKAGE, "com.example.locked")
        val screen = Robolectric.buildActivity(LockScreen::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, screen.binding.patternLockView.visibility)

        // The top row is not the stored pattern: a toast appears and the screen stays open.
        draw(screen.binding.patternLockView, listOf(0 to 0, 0 to 1, 0 to 2))
        assertEquals("Wrong pattern", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        // The right pattern finishes the screen without any button press.
        draw(screen.binding.patternLockView, lShape)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun lockScreenKeypadTakesTheRightPinOnly() {
        PrefsStore.putValue("type", "Lock", "pin")
        PrefsStore.putValue("pin", "Lock", "1234")
        val intent = Intent(RuntimeEnvironment.getApplication(), LockScreen::class.java)
            .putExtra(LockScreen.EXTRA_PACKAGE, "com.example.locked")
        val screen = Robolectric.buildActivity(LockScreen::class.java, intent).setup().get()
        val b = screen.binding
        // Buttons keyed by their visible text, so digits and "Enter" can be looked up directly.
        val keys = listOf(b.button1, b.button2, b.button3, b.button4, b.button5, b.button6,
            b.button7, b.button8, b.button9, b.button10, b.button11, b.button12).associateBy { it.text.toString() }
        fun type(text: String) = text.forEach { keys[it.toString()]!!.performClick() }

        // One wrong digit, then Enter, gives a "Wrong PIN" toast.
        type("1235")
        keys["Enter"]!!.performClick()
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        type("1234")
        // Typed digits are shown masked, one bullet per digit.
        assertEquals("\u2022\u2022\u2022\u2022", b.textView.text.toString())
        keys["Enter"]!!.performClick()
        // The right PIN followed by Enter finishes the screen.
        assertTrue(screen.isFinishing)
    }
}

/*
 * Feeds an L-shaped drag straight into PatternLockView.onTouchEvent on a 300 by 300 view. It then
 * checks what a registered listener receives on completion and on clear, the dot count, and the
 * empty pattern left after clearPattern.
 */
package com.ixrerex.solarcleaner.applock

import android.os.SystemClock
import android.view.MotionEvent
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The pattern view stand-in takes the dots a finger is drawn over, in order, and hands them on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PatternLockViewTest {
    private fun touch(view: PatternLockView, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        // Calls onTouchEvent directly rather than dispatchTouchEvent, with downTime and eventTime
        // both set to the current uptime.
        view.onTouchEvent(event)
        event.recycle()
    }

    @Test
    fun drawnDotsReachTheListeners() {
        val view = PatternLockView(RuntimeEnvironment.getApplication())
        // With three dots a side on 300 px, each cell is 100 px, so a point maps to row y / 100
        // and column x / 100.
        view.layout(0, 0, 300, 300)
        val completed = mutableListOf<List<PatternLockView.Dot>>()
        var cleared = 0
        view.patternListeners.add(object : PatternLockViewListener {
            override fun onStarted() {}
            override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>?) {}
            override fun onComplete(pattern: MutableList<PatternLockView.Dot>?) { completed.add(pattern!!) }
            override fun onCleared() { cleared++ }
        })
        // An L: top left, middle left, bottom left, bottom middle (cells of 100 px).
        touch(view, MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(view, MotionEvent.ACTION_MOVE, 50f, 150f)
        // Drifts 2 px off the column centre but stays in row 2, column 0.
        touch(view, MotionEvent.ACTION_MOVE, 52f, 248f)
        touch(view, MotionEvent.ACTION_MOVE, 150f, 250f)
        touch(view, MotionEvent.ACTION_UP, 150f, 250f)

        assertEquals(1, completed.size)
        // The rows come from y and the columns from x; for example, (150, 250) gives row 2, column
        // 1.
        assertEquals(listOf(0 to 0, 1 to 0, 2 to 0, 2 to 1), completed[0].map { it.row to it.column })
        assertEquals(3, view.dotCount)

        view.clearPattern()
        assertEquals(0, view.pattern.size)
        // Two onCleared calls are expected by this point, across the drag and the clearPattern
        // call.
        assertEquals(2, cleared)
    }
}

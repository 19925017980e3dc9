/*
 * Starts an endless scale pulse on a view after a delay and cancels it once the view is detached
 * from its window.
 */
package effects

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

object ViewEffects {
    /**
     * After [delayMillis], makes [view] pulse (grow a little and back) until it leaves the window.
     */
    @JvmStatic
    fun start(view: View, delayMillis: Long) {
        val pulse = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.06f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.06f)
        )
        // With REVERSE each 700 ms run alternates direction, so the view grows from 1 to 1.06 in
        // 700 ms and shrinks back in the next 700 ms, a full pulse every 1.4 s. The start delay
        // applies only before the first run, not between repeats.
        pulse.duration = 700L
        pulse.startDelay = delayMillis
        pulse.repeatCount = ValueAnimator.INFINITE
        pulse.repeatMode = ValueAnimator.REVERSE
        // An infinite animator would otherwise keep running and keep the view referenced after it
        // leaves the screen. The listener is never removed, and reattaching does not restart the
        // pulse because the attach callback does nothing. Each call to start adds one more
        // animator and listener.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                pulse.cancel()
            }
        })
        pulse.start()
    }
}

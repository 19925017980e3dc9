package J3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/** A step dot of the permission screens: full colour when active, faded when not. */
fun View.setCircleActive(active: Boolean) {
    alpha = if (active) 1f else 0.3f
}

/** Pulses the view (grows a little and back) every [duration] ms while it is shown. */
fun View.startPulse(duration: Long) {
    listOf(View.SCALE_X, View.SCALE_Y).forEach {
        ObjectAnimator.ofFloat(this, it, 1f, 1.1f).apply {
            this.duration = duration / 2
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }
}

/**
 * A ring that spreads out: after [startDelay] it grows to twice its size over [growDuration] ms
 * while fading to [endAlpha] over [fadeDuration] ms, again and again.
 */
fun View.startStrokeAnimation(startDelay: Long, growDuration: Long, fadeDuration: Long, endAlpha: Float) {
    val grow = listOf(View.SCALE_X, View.SCALE_Y).map {
        ObjectAnimator.ofFloat(this, it, 1f, 2f).apply {
            duration = growDuration
            repeatCount = ValueAnimator.INFINITE
        }
    }
    val fade = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, endAlpha).apply {
        duration = fadeDuration
        repeatCount = ValueAnimator.INFINITE
    }
    AnimatorSet().apply {
        playTogether(grow + fade)
        this.startDelay = startDelay
        start()
    }
}

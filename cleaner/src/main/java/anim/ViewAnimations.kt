package anim

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

object ViewAnimations {
    /** Bobs [view] up and down without end; [upFirst] picks the direction it starts in. */
    @JvmStatic
    fun bounce(view: View, upFirst: Boolean) {
        val offset = view.resources.displayMetrics.density * 6f
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, if (upFirst) -offset else offset).apply {
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }
}

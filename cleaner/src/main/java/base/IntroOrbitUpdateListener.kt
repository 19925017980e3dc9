package base

import android.animation.ValueAnimator
import android.view.View
import com.ixrerex.solarcleaner.ui.intro.IntroFragment
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin

/**
 * Moves one intro icon along its circle: a full turn per animation cycle, starting at
 * [initialAngle], at the fragment's current radius. [lastValue] keeps the last fraction drawn.
 */
class IntroOrbitUpdateListener(
    private val initialAngle: Float,
    private val fragment: IntroFragment,
    private val view: View,
    private val lastValue: Ref.FloatRef,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        lastValue.element = fraction
        fragment.frameCount++
        val angle = initialAngle + fraction * 2 * Math.PI
        view.translationX = (fragment.radius * cos(angle)).toFloat()
        view.translationY = (fragment.radius * sin(angle)).toFloat()
    }
}

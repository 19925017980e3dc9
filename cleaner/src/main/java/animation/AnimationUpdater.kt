package animation

import android.animation.ValueAnimator
import android.view.View
import com.ixrerex.solarcleaner.ui.intro.IntroTypeAFragment
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Kind 2: moves an intro icon round the circle of the fragment's radius, one turn per animation
 * cycle from [startAngle]; [updated] is set once the icon has moved.
 */
class AnimationUpdater(
    val startAngle: Float,
    val fragment: IntroTypeAFragment,
    val view: View,
    val updated: Ref.BooleanRef,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val angle = startAngle + (animation.animatedValue as Float) * 2 * PI.toFloat()
        view.translationX = fragment.radius * cos(angle)
        view.translationY = fragment.radius * sin(angle)
        updated.element = true
    }
}

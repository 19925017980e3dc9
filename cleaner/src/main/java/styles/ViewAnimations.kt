package styles

import android.view.View
import app.animation.SpringAnimations

/** Title effects of the success screens: the title pops in (SpringAnimations.popInView). */
object ViewAnimations {
    @JvmStatic
    fun styleTitle(view: View) = SpringAnimations.popInView(view)
}

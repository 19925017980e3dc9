/*
 * Runnable that, when run, sets the given view's alpha to the fixed value 0.1.
 */
package app.anim

import android.view.View

class AlphaFadeTask(val view: View) : Runnable {

    val alpha = 0.1f

    override fun run() {
        view.alpha = alpha
        if (alpha == 0f) view.visibility = View.GONE

    }

}

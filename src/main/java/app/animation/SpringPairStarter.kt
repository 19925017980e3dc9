/*
 * Runnable that starts springX and then springY; both branches do the same, so kind has no effect.
 */
package app.animation

import androidx.dynamicanimation.animation.SpringAnimation

class SpringPairStarter(val springX: SpringAnimation, val springY: SpringAnimation, val kind: Int) : Runnable {
    override fun run() {
        if (kind != 0) {
            springX.start()
            springY.start()
            return
        }
        springX.start()
        springY.start()
    }
}

package app.animation

import androidx.dynamicanimation.animation.SpringAnimation

class RunnableTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 expects a SpringAnimation (a library's notification kind is cut).
        val springAnimation = target as SpringAnimation
        springAnimation.start()
    }
}

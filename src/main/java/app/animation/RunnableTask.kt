package app.animation

import androidx.dynamicanimation.animation.SpringAnimation
import app.notification.NotificationHost

class RunnableTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Any nonzero kind expects a NotificationHost; zero expects a SpringAnimation.
        if (kind != 0) {
            val notificationHost = target as NotificationHost
            notificationHost.dismiss(false)
            return
        }
        val springAnimation = target as SpringAnimation
        springAnimation.start()
    }
}

package sensors

import android.os.Handler
import android.os.Looper
import holder.FragmentHolder

/**
 * Proximity state. Both mainHandler and listener run on the main looper.
 */
object ProximityCalibration {
    var progress = 0
    var hitCount = 0f
    val mainHandler = Handler(Looper.getMainLooper()!!)
    var timeoutTask: TimeoutTask? = null
    var isNear = false
    var fragmentRef: FragmentHolder? = null

    val listener =
        CalibrationHandler(Looper.getMainLooper(), 3)
}

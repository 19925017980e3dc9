/*
 * Shares proximity calibration state with CalibrationHandler's branch 3; sensorListener is that
 * handler, running on the main looper.
 */
package sensors

import android.os.Handler
import android.os.Looper
import updates.UpdateCallback

object ProximityCalibration {
    var progress = 0
    var hitCount = 0f
    val mainHandler = Handler(Looper.getMainLooper()!!)
    var timeoutTask: TimeoutTask? = null
    var isNear = false
    var callback: UpdateCallback? = null

    val sensorListener =
        CalibrationHandler(Looper.getMainLooper(), 3)
}

package sensors

import android.os.Looper
import updates.UpdateCallback

/**
 * Step calibration state: each step-detector reading is one step, 10 finish it (CalibrationHandler
 * type 4).
 */
object StepCounterCalibration {
    var startCount = 0
    var stepCount = 0
    var progress = 0
    var callback: UpdateCallback? = null

    val listener = CalibrationHandler(Looper.getMainLooper(), 4)
}

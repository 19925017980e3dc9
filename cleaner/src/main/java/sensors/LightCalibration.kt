package sensors

import android.os.Looper
import updates.UpdateCallback

/**
 * Light calibration state: [target] changes of at least [threshold] percent against the last
 * counted reading finish it (CalibrationHandler type 2).
 */
object LightCalibration {
    var lastValue: Float? = null
    val threshold = 30f
    var hits = 0
    val target = 3
    var progressCount = 0f
    var callback: UpdateCallback? = null

    val sensorListener = CalibrationHandler(Looper.getMainLooper(), 2)

    /**
     * Forgets the reference reading and the counted changes.
     */
    fun reset() {
        lastValue = null
        hits = 0
        progressCount = 0f
    }
}

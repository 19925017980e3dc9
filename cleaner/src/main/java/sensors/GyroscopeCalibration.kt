package sensors

import android.os.Looper
import sensorhub.sensorHub
import updates.UpdateCallback

/**
 * Gyroscope calibration state: the baseline, the extremes and the scores per axis that
 * CalibrationHandler type 1 works out from the readings.
 */
object GyroscopeCalibration {
    var warmupCount = 0
    var baseX = 0f
    var baseY = 0f
    var baseZ = 0f
    var maxX = 0f
    var minX = 0f
    var maxY = 0f
    var minY = 0f
    var maxZ = 0f
    var minZ = 0f
    var scoreX = 0
    var scoreY = 0
    var scoreZ = 0
    var callback: UpdateCallback? = null

    val handler = CalibrationHandler(Looper.getMainLooper(), 1)

    /**
     * Starts a run from zero on the sensor the screen registered with sensorHub.
     */
    fun start() {
        warmupCount = 0
        baseX = 0f; baseY = 0f; baseZ = 0f
        maxX = 0f; minX = 0f; maxY = 0f; minY = 0f; maxZ = 0f; minZ = 0f
        scoreX = 0; scoreY = 0; scoreZ = 0
        sensorHub.setListener(handler)
        sensorHub.start()
    }
}

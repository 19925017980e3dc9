/*
 * Runs one small sensor calibration step picked by an integer code. Codes 1, 2 and 4 read the
 * light, proximity or step counter calibration callback and post a UiRunnable for its fragment.
 * Code 3 clears the proximity near flag, and 0 and unlisted codes do nothing.
 */
package app.dispatch2

import android.os.Handler
import android.os.Looper
import app.ui.fragments.UiRunnable
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorLightFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorProximityFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorStepCounterFragment
import sensors.LightCalibration
import sensors.ProximityCalibration
import sensors.StepCounterCalibration

/**
 * Runs one fixed action picked by type: the sensor calibration steps 1 to 4; the library types
 * merged in here are cut.
 */
class SwitchRunnable(val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // nothing to do
            }
            1 -> {
                // Nothing is posted while no callback is registered.
                val callback = LightCalibration.callback
                if (callback != null) {
                    // The handler uses the calling thread's looper, so the UiRunnable runs later
                    // on that same thread. The double-bang throws if that thread has no looper.
                    val handler =
                        Handler(Looper.myLooper()!!)
                    // The nullable cast lets a null target through, so a UiRunnable may be posted
                    // with a null fragment.
                    val sensorLightFragment = callback.target as SensorLightFragment?
                    handler.post(UiRunnable(sensorLightFragment, 0, 9))
                }
            }
            2 -> {
                val callback = ProximityCalibration.callback
                if (callback != null) {
                    val handler =
                        Handler(Looper.myLooper()!!)
                    val sensorProximityFragment =
                        callback.target as SensorProximityFragment?
                    handler.post(UiRunnable(sensorProximityFragment, 0, 10))
                }
            }
            3 -> {
                ProximityCalibration.isNear = false
            }
            4 -> {
                val callback = StepCounterCalibration.callback
                if (callback != null) {
                    val handler =
                        Handler(Looper.myLooper()!!)
                    val sensorStepCounterFragment =
                        callback.target as SensorStepCounterFragment?
                    handler.post(UiRunnable(sensorStepCounterFragment, 0, 11))
                }
            }
            else -> {}
        }
    }
}

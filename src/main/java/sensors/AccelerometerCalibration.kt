/*
 * Holds accelerometer calibration counters that CalibrationHandler's branch 0 updates. finish
 * plays the feedback sound and, when a callback is set, posts a FragmentActionRunnable with 24 for
 * its SensorAccelerometerFragment on the calling thread's looper.
 */
package sensors

import android.os.Handler
import android.os.Looper
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorAccelerometerFragment
import feedback.Feedback
import updates.UpdateCallback
import io.bidmachine.FragmentActionRunnable

object AccelerometerCalibration {
    var progress = 0
    var hitCount = 0
    var lastSampleTime = 0L
    var callback: UpdateCallback? = null

    val handler =
        CalibrationHandler(Looper.getMainLooper(), 0)

    fun finish() {
        Feedback.player.play()
        callback?.run {
            Handler(Looper.myLooper()!!).post(
                FragmentActionRunnable(
                    target as SensorAccelerometerFragment, 24
                )
            )
        }
    }
}

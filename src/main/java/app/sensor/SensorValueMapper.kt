/*
 * Maps values for two callers by type code. Type 0 formats a byte as two lowercase hex digits.
 * Type 1 takes a pair whose second item is a compass calibration level and posts that level to the
 * compass fragment. At 95 or above, it also unregisters the compass listener and posts a
 * FragmentActionRunnable with code 25 to the fragment.
 */
package app.sensor

import android.os.Handler
import android.os.Looper
import sensorstate.SensorCalibration
import app.ui.fragments.UiRunnable
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorCompassFragment
import io.bidmachine.FragmentActionRunnable

class SensorValueMapper(val type: Int) : (Any?) -> Any? {
    override fun invoke(i: Any?): Any? {
        when (type) {
            0 -> {
                val item1 = i as Byte
                // Byte 10 gives "0a". A negative byte such as -1 gives "ff", since %x on a Byte
                // formats its unsigned value.
                val value = String.format("%02x", item1)
                return value
            }
            1 -> {
                val item = i as Pair<*, *>

                val sensorEventListener = SensorCalibration.compassCallback
                val sensorCompassCalibration = sensorEventListener
                if (sensorCompassCalibration != null) {
                    val value = item.first as Number
                    val f = value.toFloat()
                }
                val currentCallback = SensorCalibration.compassCallback
                val calibrationCallback = currentCallback
                val level = item.second as Number
                // The level is truncated to Int, so 94.9 becomes 94 and is posted without
                // stopping. The same truncation decides the 95 threshold below.
                val i1 = level.toInt()
                if (calibrationCallback != null) {
                    // The update is posted to the calling thread's looper rather than run inline.
                    val handler =
                        Handler(Looper.myLooper()!!)
                    val sensorCompassFragment = calibrationCallback.target as SensorCompassFragment?
                    handler.post(UiRunnable(sensorCompassFragment, i1, 8))
                }

                // stop listening once the level reaches 95
                if (level.toInt() >= 95)
                {
                    SensorCalibration.compassListener?.let { it.sensorManager.unregisterListener(it) }
                    val currentCallback1 = SensorCalibration.compassCallback
                    val calibrationCallbackFinished = currentCallback1
                    if (calibrationCallbackFinished != null) {
                        val handler1 =
                            Handler(Looper.myLooper()!!)
                        val sensorCompassFragment1 =
                            calibrationCallbackFinished.target as SensorCompassFragment?
                        handler1.post(FragmentActionRunnable(sensorCompassFragment1, 25))
                    }
                }
                return Unit
            }
        }
        // Unknown types return Unit instead of a String.
        return Unit
    }
}

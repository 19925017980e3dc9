package sensorstate

import androidx.fragment.app.Fragment
import sensors.TiltSensorListener
import updates.UpdateCallback

/**
 * Compass calibration state shared by the compass screen and its reading mapper
 * (app.sensor.SensorValueMapper type 1), and the guard the calibration screens run their result
 * step through.
 */
object SensorCalibration {
    var compassListener: TiltSensorListener? = null
    var compassCallback: UpdateCallback? = null

    /**
     * Runs [action] with the fragment's context while the fragment is attached; a detached
     * fragment runs nothing.
     */
    @JvmStatic
    fun runWhenAttached(fragment: Fragment, action: (Any?) -> Any?) {
        val context = fragment.context ?: return
        action(context)
    }
}

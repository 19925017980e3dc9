package io.bidmachine

import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorCompassFragment

/**
 * Posted by the compass reading mapper (app.sensor.SensorValueMapper type 1) once the compass is
 * calibrated: kind 25 hands the passed result to the compass screen.
 */
class H1_2(val fragment: SensorCompassFragment?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            25 -> fragment?.onCalibrationResult(true)
        }
    }
}

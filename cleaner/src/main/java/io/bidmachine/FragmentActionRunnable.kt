package io.bidmachine

import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorAccelerometerFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorCompassFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorGyroscopeFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorLightFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorProximityFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorStepCounterFragment

/**
 * Posted by the calibration handlers (and the compass reading mapper) when a calibration is
 * finished: hands the passed result to the screen. Kinds: 24 accelerometer, 25 compass,
 * 26 gyroscope, 27 light, 28 proximity, 29 step counter.
 */
class FragmentActionRunnable(val fragment: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            24 -> (fragment as SensorAccelerometerFragment?)?.onCalibrationResult(true)
            25 -> (fragment as SensorCompassFragment?)?.onCalibrationResult(true)
            26 -> (fragment as SensorGyroscopeFragment?)?.showResult(true)
            27 -> (fragment as SensorLightFragment?)?.showResult(true)
            28 -> (fragment as SensorProximityFragment?)?.showResult(true)
            29 -> (fragment as SensorStepCounterFragment?)?.showStepResult(true)
        }
    }
}

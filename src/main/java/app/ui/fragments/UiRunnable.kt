/*
 * Applies an integer result to a fragment's views once it runs on the UI thread. Kind 0 writes
 * "<argument> Selected" into the app lock subtitle. Kinds 7 to 10 and the fallback animate a
 * sensor calibration progress bar to argument over 100 ms.
 */
package app.ui.fragments

import com.ixrerex.solarcleaner.ui.applock.home.AppLockHomeFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorAccelerometerFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorCompassFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorLightFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorProximityFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorStepCounterFragment

/**
 * kind decides how target is cast and used. A target of the wrong type for its kind throws
 * ClassCastException when run. The library kinds merged in here are cut.
 */
class UiRunnable(val target: Any?, val argument: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Asserts that the binding is still set, so it throws NullPointerException if the
                // view was destroyed before this ran.
                val b = (target as AppLockHomeFragment).binding!!
                b.subtitleView.text = "$argument Selected"
            }
            7 -> (target as SensorAccelerometerFragment).binding!!.progressBar.setProgressWithAnimation(argument.toFloat(), 100L)
            8 -> (target as SensorCompassFragment).binding!!.progressBar.setProgressWithAnimation(argument.toFloat(), 100L)
            9 -> (target as SensorLightFragment).binding!!.progressBar.setProgressWithAnimation(argument.toFloat(), 100L)
            10 -> (target as SensorProximityFragment).binding!!.progressBar.setProgressWithAnimation(argument.toFloat(), 100L)
            else -> {
                // Unlike kinds 7 to 10, the fallback tolerates a destroyed view by skipping the
                // update when binding is null.
                val binding = (target as SensorStepCounterFragment).binding
                if (binding != null) binding.progressBar.setProgressWithAnimation(argument.toFloat(), 100L)
            }
        }
    }
}

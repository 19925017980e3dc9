package app.ui.fragments

import androidx.core.content.res.ResourcesCompat
import com.applovin.impl.sdk.h
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.sidesheet.SideSheetBehavior
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.ixrerex.solarcleaner.ui.applock.home.AppLockHomeFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorAccelerometerFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorCompassFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorLightFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorProximityFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorStepCounterFragment

/**
 * kind decides how target is cast and used. A target of the wrong type for its kind throws
 * ClassCastException when run.
 */
class UiRunnable(val target: Any, val argument: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val b = (target as AppLockHomeFragment).binding!!
                // argument is the count of selected apps, for example "3 Selected".
                b.subtitleView.text = "$argument Selected"
            }
            // For kinds 1 to 6, argument is passed unchanged to a static helper on the target's
            // type.
            1 -> ResourcesCompat.FontCallback.b(target as ResourcesCompat.FontCallback, argument)
            2 -> com.applovin.impl.adview.a_2.r(target as com.applovin.impl.adview.a_2, argument)
            3 -> h.b(target as h.a_2, argument)
            4 -> MaxAdPlacer.a(target as MaxAdPlacer, argument)
            5 -> SideSheetBehavior.b(target as SideSheetBehavior<*>, argument)
            6 -> io.bidmachine.media3.exoplayer.c.a(target as io.bidmachine.media3.exoplayer.c, argument)
            // For kinds 7 to 10, binding!! throws if the view is already gone. argument becomes
            // the progress value.
            7 -> CircularProgressBar.h((target as SensorAccelerometerFragment).binding!!.progressBar, argument.toFloat(), 100L, 12)
            8 -> CircularProgressBar.h((target as SensorCompassFragment).binding!!.progressBar, argument.toFloat(), 100L, 12)
            9 -> CircularProgressBar.h((target as SensorLightFragment).binding!!.progressBar, argument.toFloat(), 100L, 12)
            10 -> CircularProgressBar.h((target as SensorProximityFragment).binding!!.progressBar, argument.toFloat(), 100L, 12)
            else -> {
                val binding = (target as SensorStepCounterFragment).binding
                // The step counter case skips the update rather than throwing when the view is
                // gone.
                if (binding != null) CircularProgressBar.h(binding.progressBar, argument.toFloat(), 100L, 12)
            }
        }
    }
}

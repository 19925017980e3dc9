/*
 * Handles results delivered to the sensor calibration result screen, with kind choosing the
 * behaviour: kind 0 casts the result to a LockTarget and navigates the host MainActivity to that
 * section, while any other kind treats it as a nullable Pair of native ad data and shows or hides
 * the ad container.
 */
package app.sensors

import android.view.View
import app.model.LockTarget
import livedata.notifyLiveData
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.sensors.result.SensorCalibrationResultFragment

class CalibrationResultCallback(
    private val fragment: SensorCalibrationResultFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> (fragment.activity as MainActivity).navigateToSection(arg as LockTarget)
            else -> {
                val nativeAd = arg as Pair<*, *>?
                // Only react while no native ad is shown yet
                if (!fragment.binding!!.nativeAds.hasNativeAd()) {
                    if (!fragment.binding!!.nativeAds.hasNativeAd() && nativeAd != null) {
                        fragment.binding!!.container.visibility = View.VISIBLE
                        fragment.binding!!.nativeAds.setNativeAd(nativeAd)
                        fragment.mainViewModel.lastError.value = null
                    } else if (!fragment.binding!!.nativeAds.hasNativeAd()) {
                        fragment.binding!!.container.visibility = View.GONE
                    }
                    // Fires whether the ad was just shown or the container was hidden, but is
                    // skipped entirely when an ad was already present on entry.
                    fragment.mainViewModel.closeLiveData.notifyLiveData()
                }
            }
        }
    }
}

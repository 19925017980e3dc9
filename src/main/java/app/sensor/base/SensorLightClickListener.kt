/*
 * Handles one button on the light sensor screen. Action 0 shows a failed result. Other actions
 * open a pending SensorModel from the shared view model.
 */
package app.sensor.base

import android.view.View
import collections.CollectionUtils
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorLightFragment

class SensorLightClickListener(val fragment: SensorLightFragment, val action: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.showResult(false)
            else -> {
                // Reads the pending sensors from the fragment's sensorsViewModel. A failure while
                // picking or casting opens the dashboard rather than a sensor screen.
                try {
                    (fragment.activity as MainActivity?)?.navigateToSensor(
                        CollectionUtils.pickElement(
                            fragment.sensorsViewModel.pending
                        ) as SensorModel
                    )
                } catch (e: Exception) {
                    (fragment.activity as MainActivity?)?.openDashboard()
                    e.printStackTrace()
                }
            }
        }
    }
}

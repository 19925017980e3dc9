/*
 * Handles buttons on the touch screen check. Only action 1 navigates to a pending sensor. Action 0
 * and every other value, such as 2 or -1, report a failed result through showSensorResult(false).
 */
package app.sensor.base

import android.view.View
import collections.CollectionUtils
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorScreenTouchFragment

class SensorScreenTouchClickListener(val fragment: SensorScreenTouchFragment, val action: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.showSensorResult(false)
            1 -> {
                // The cast to MainActivity must succeed for navigation to happen. A bad pick or
                // cast falls back to openDashboard.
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
            else -> fragment.showSensorResult(false)
        }
    }
}

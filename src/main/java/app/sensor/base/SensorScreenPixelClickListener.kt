/*
 * Handles the buttons on the screen pixel check, which has two verdict buttons. Action 0 passes
 * true and action 1 passes false to showResult. Any other value, such as 2, opens the next pending
 * sensor.
 */
package app.sensor.base

import android.view.View
import collections.CollectionUtils
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorScreenPixelFragment

class SensorScreenPixelClickListener(val fragment: SensorScreenPixelFragment, val action: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.showResult(true)
            1 -> fragment.showResult(false)
            else -> {
                // Reached only for actions other than 0 and 1. A failure while picking or casting
                // the pending sensor opens the dashboard instead.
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

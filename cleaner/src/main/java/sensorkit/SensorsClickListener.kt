package sensorkit

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.sensors.SensorsFragment

/**
 * SensorsFragment's buttons. Kind 0, back: in the skip mode (type 1) to the dashboard, otherwise
 * one screen back. Kind 1, start calibration: every listed sensor is queued and the first one
 * opens.
 */
class SensorsClickListener(val fragment: SensorsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.activity as MainActivity? ?: return
        when (kind) {
            0 -> {
                if (fragment.type == 1 || !NavHostFragment.findNavController(fragment).popBackStack()) {
                    activity.openDashboard()
                }
            }
            else -> {
                val viewModel = fragment.sensorsViewModel
                val sensors = viewModel.sensors.value ?: return
                if (sensors.isEmpty()) return
                viewModel.selectedSensors.clear()
                viewModel.pending.clear()
                viewModel.pending.addAll(sensors)
                activity.navigateToSensor(sensors.first())
            }
        }
    }
}
